/*
 * Immutable holder of four int edge sizes with value equality, hashing and a readable toString.
 */
package app.ui.layout;

public final class InsetsValues {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments come in left, top, right, bottom order, which differs from the order the fields
     * are declared in.
     */
    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof InsetsValues && this.left == ((InsetsValues) other).left && this.top == ((InsetsValues) other).top && this.right == ((InsetsValues) other).right && this.bottom == ((InsetsValues) other).bottom;
    }

    public final int hashCode() {
        // Folds the sides with multiplier 31 in left, top, right, bottom order, e.g. (1, 2, 3, 4)
        // gives ((1*31+2)*31+3)*31+4 = 31810; large values wrap silently on int overflow.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InsetsValues(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return sb.append(this.bottom).append(')').toString();
    }
}
