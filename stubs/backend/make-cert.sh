#!/bin/bash
# Stands in for the backend's real TLS certificate and for the DNS that names its hosts.
# Run by app/pom.xml (generate-test-resources) as: make-cert.sh KEYTOOL OUTDIR
#   OUTDIR/server.p12  the stand-in server's key and self-signed certificate for the backend's host
#                      names (BackendServer.kt serves with it)
#   OUTDIR/trust.p12   that certificate alone, the test JVM's trust store (-Djavax.net.ssl.trustStore)
#   OUTDIR/hosts       the test JVM's hosts file (-Djdk.net.hosts.file): localhost, and the backend's
#                      host names on a loopback address of this working copy's own (127.x.y.z from a
#                      hash of OUTDIR), where BackendServer.kt listens; so copies on one machine
#                      do not collide on port 443
# The key stores are kept across builds once made.
set -e
keytool=$1; out=$2
mkdir -p "$out"
if [ ! -f "$out/server.p12" ] || [ ! -f "$out/trust.p12" ]; then
  rm -f "$out/server.p12" "$out/trust.p12" "$out/server.crt"
  "$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=api.vpn-backend.example, O=Sorn VPN backend stand-in" \
    -ext "SAN=dns:api.vpn-backend.example,dns:dns.vpn.example" \
    -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  "$keytool" -exportcert -alias backend -keystore "$out/server.p12" -storepass changeit -rfc -file "$out/server.crt"
  "$keytool" -importcert -noprompt -alias backend -file "$out/server.crt" \
    -keystore "$out/trust.p12" -storetype PKCS12 -storepass changeit
fi
h=$(printf %s "$(cd "$out" && pwd)" | cksum | cut -d' ' -f1)
address=127.$((h % 250 + 2)).$((h / 250 % 250 + 2)).$((h / 62500 % 250 + 2))
printf '127.0.0.1 localhost %s\n%s api.vpn-backend.example dns.vpn.example\n' "$(hostname)" "$address" > "$out/hosts"
