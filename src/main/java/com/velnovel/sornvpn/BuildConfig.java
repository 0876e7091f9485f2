package com.velnovel.sornvpn;

/** Build constants (an Android Gradle build generates this class; the Maven build keeps it as source). */
public final class BuildConfig {
  public static final String PRIVACY_POLICY_URL = "https://vpn.example/en/privacy/";
}
