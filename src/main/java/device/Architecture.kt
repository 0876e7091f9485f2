package device

/** The ABIs release APKs are built for, in the names Android reports (Build.SUPPORTED_ABIS). */
private val PUBLISHED_ABIS = listOf("arm64-v8a", "armeabi-v7a", "x86_64", "x86")

/**
 * The architecture to ask the update metadata for: the first of the device's ABIs (most
 * preferred first) that releases are built for, or null when none is.
 */
fun supportedArchitecture(deviceAbis: List<String>): String? =
    deviceAbis.firstOrNull { it in PUBLISHED_ABIS }
