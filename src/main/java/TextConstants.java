/**
 * Alignment codes for Text.Print's printstyle: left, centered, right.
 */
public interface TextConstants
{
    public static final int TEXT_STYLE_LEFTJUSTIFY   = 0;
    public static final int TEXT_STYLE_CENTER        = 1;
    public static final int TEXT_STYLE_RIGHTJUSTIFY  = 2;
}
