/*
 * Value type for paragraph indentation, holding two packed text-unit lengths, one for the first
 * line and one for later lines. Equality and the string form go through TextIndentFormat, while
 * the hash mixes the raw long values.
 */
package text.style;

import androidx.compose.ui.unit.TextUnitType;
import text.format.TextIndentFormat;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Paragraph indentation from layout edges and lines.
 */
public final class TextIndent {

    /**
     * Both indents are 0 sp, so Zero means no indent on any line.
     */
    public static final TextIndent Zero = new TextIndent(TextUnitKt.getSp(0), TextUnitKt.getSp(0));
    /**
     * The indent of the first line.
     */
    public final long firstLine;
    /**
     * The indent of the lines after the first line.
     */
    public final long restLine;


    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent otherParams = (TextIndent) other;
        // Each field is compared with TextIndentFormat.isSameFormat rather than ==, and a
        // firstLine mismatch returns false without checking restLine.
        if (!TextIndentFormat.isSameFormat(this.firstLine, otherParams.firstLine)) {
            return false;
        }
        return TextIndentFormat.isSameFormat(this.restLine, otherParams.restLine);
    }

    public final int hashCode() {
        TextUnitType[] textFormatEntryArr = TextIndentFormat.entries;
        // Combines the two raw long hashes as firstLine's hash times 31 plus restLine's hash.
        return (Long.hashCode(this.firstLine) * 31) + Long.hashCode(this.restLine);
    }

    public final String toString() {
        return "TextIndent(firstLine=" + TextIndentFormat.format(this.firstLine) + ", restLine=" + TextIndentFormat.format(this.restLine) + ")";
    }
}
