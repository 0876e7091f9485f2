package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

private val DarkColors = darkColorScheme(
    primary = Green,
    onPrimary = Navy900,
    secondary = Sage,
    onSecondary = Navy900,
    tertiary = Blue,
    background = Navy900,
    onBackground = TextHigh,
    surface = Navy800,
    onSurface = TextHigh,
    surfaceVariant = Navy700,
    onSurfaceVariant = TextMedium,
    surfaceContainer = Navy800,
    outline = Navy600,
    outlineVariant = Navy700,
    error = Red,
    onError = Color.White,
)

private val LightColors = lightColorScheme(
    primary = GreenDark,
    onPrimary = Color.White,
    secondary = Sage,
    onSecondary = InkText,
    tertiary = Blue,
    background = Mist,
    onBackground = InkText,
    surface = Color.White,
    onSurface = InkText,
    onSurfaceVariant = InkTextMedium,
    error = Red,
    onError = Color.White,
)

// Material's type scale with bolder titles and labels.
private val AppTypography = Typography().run {
    copy(
        titleLarge = titleLarge.copy(fontWeight = FontWeight.SemiBold),
        titleMedium = titleMedium.copy(fontWeight = FontWeight.SemiBold),
        labelLarge = labelLarge.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** The app's Material theme: the dark navy scheme when darkTheme is set, the light one otherwise. */
@Composable
fun SornVpnTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = AppTypography,
        content = content,
    )
}

/**
 * Java entry to the theme. The screens draw on the fixed navy palette, so it uses the dark scheme.
 * content returns Any? so that Java can pass a ComposableLambda (a Function2 returning Object).
 */
object AppTheme {
    @JvmStatic
    @Composable
    fun apply(content: @Composable () -> Any?) {
        SornVpnTheme(darkTheme = true) { content() }
    }
}
