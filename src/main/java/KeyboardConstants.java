/**
 * Named integer key codes, compared against the int that Main.onKeyboardEvent reads with getKey()
 * and passes to Resource.Keyboard along with its down flag. A class that implements the interface
 * can use the names without qualifying them. Escape has no entry here; Main tests the literal 27.
 */
public interface KeyboardConstants
{
	// Useful keyboard input defines
	public static final int	KEYBOARD_KEY_BACKSPACE			= 8;
	/**
	 * Backspace, tab and enter have the same values as the matching ASCII control characters.
	 */
	public static final int	KEYBOARD_KEY_TAB						= 9;
	public static final int	KEYBOARD_KEY_CENTER					= 12;
	public static final int	KEYBOARD_KEY_ENTER					= 13;
	public static final int	KEYBOARD_KEY_SHIFT					= 16;
	public static final int	KEYBOARD_KEY_CONTROL				= 17;
	public static final int	KEYBOARD_KEY_CAPSLOCK				= 20;
	/**
	 * Space is 32, the same as the ASCII space character.
	 */
	public static final int	KEYBOARD_KEY_SPACE					= 32;
	public static final int	KEYBOARD_KEY_PAGEUP					= 33;
	public static final int	KEYBOARD_KEY_PAGEDOWN				= 34;
	public static final int	KEYBOARD_KEY_END						= 35;
	public static final int	KEYBOARD_KEY_HOME						= 36;
	/**
	 * The arrows are consecutive in left, up, right, down order, so KEYBOARD_KEY_LEFTARROW + k for
	 * k = 0..3 walks them; for example 37 + 2 = 39 is right.
	 */
	public static final int	KEYBOARD_KEY_LEFTARROW			= 37;
	public static final int	KEYBOARD_KEY_UPARROW				= 38;
	public static final int	KEYBOARD_KEY_RIGHTARROW			= 39;
	public static final int	KEYBOARD_KEY_DOWNARROW			= 40;
	/**
	 * The keypad insert and delete below use different codes (96 and 110), so code that accepts
	 * either key must test both.
	 */
	public static final int	KEYBOARD_KEY_INSERT					= 45;
	public static final int	KEYBOARD_KEY_DELETE					= 46;
	/**
	 * Digits 48 to 57 equal the ASCII codes of '0' to '9', so key - KEYBOARD_KEY_0 gives the
	 * digit, e.g. 53 - 48 = 5.
	 */
	public static final int	KEYBOARD_KEY_0							= 48;
	public static final int	KEYBOARD_KEY_1							= 49;
	public static final int	KEYBOARD_KEY_2							= 50;
	public static final int	KEYBOARD_KEY_3							= 51;
	public static final int	KEYBOARD_KEY_4							= 52;
	public static final int	KEYBOARD_KEY_5							= 53;
	public static final int	KEYBOARD_KEY_6							= 54;
	public static final int	KEYBOARD_KEY_7							= 55;
	public static final int	KEYBOARD_KEY_8							= 56;
	public static final int	KEYBOARD_KEY_9							= 57;
	/**
	 * Letters 65 to 90 equal the ASCII codes of uppercase 'A' to 'Z', so key - KEYBOARD_KEY_A is a
	 * zero-based letter index, e.g. 77 - 65 = 12 for M.
	 */
	public static final int	KEYBOARD_KEY_A							= 65;
	public static final int	KEYBOARD_KEY_B							= 66;
	public static final int	KEYBOARD_KEY_C							= 67;
	public static final int	KEYBOARD_KEY_D							= 68;
	public static final int	KEYBOARD_KEY_E							= 69;
	public static final int	KEYBOARD_KEY_F							= 70;
	public static final int	KEYBOARD_KEY_G							= 71;
	public static final int	KEYBOARD_KEY_H							= 72;
	public static final int	KEYBOARD_KEY_I							= 73;
	public static final int	KEYBOARD_KEY_J							= 74;
	public static final int	KEYBOARD_KEY_K							= 75;
	public static final int	KEYBOARD_KEY_L							= 76;
	public static final int	KEYBOARD_KEY_M							= 77;
	public static final int	KEYBOARD_KEY_N							= 78;
	public static final int	KEYBOARD_KEY_O							= 79;
	public static final int	KEYBOARD_KEY_P							= 80;
	public static final int	KEYBOARD_KEY_Q							= 81;
	public static final int	KEYBOARD_KEY_R							= 82;
	public static final int	KEYBOARD_KEY_S							= 83;
	public static final int	KEYBOARD_KEY_T							= 84;
	public static final int	KEYBOARD_KEY_U							= 85;
	public static final int	KEYBOARD_KEY_V							= 86;
	public static final int	KEYBOARD_KEY_W							= 87;
	public static final int	KEYBOARD_KEY_X							= 88;
	public static final int	KEYBOARD_KEY_Y							= 89;
	public static final int	KEYBOARD_KEY_Z							= 90;
	/**
	 * Keypad keys form the unbroken run 96 to 105, so key - KEYBOARD_KEY_INS gives 0 to 9 for
	 * them.
	 */
	public static final int	KEYBOARD_KEY_INS						= 96;
	public static final int	KEYBOARD_KEY_NUMPADEND			= 97;
	public static final int	KEYBOARD_KEY_NUMPADDOWNARROW= 98;
	public static final int	KEYBOARD_KEY_NUMPADPAGEDOWN	= 99;
	public static final int	KEYBOARD_KEY_NUMPADLEFTARROW= 100;
	public static final int	KEYBOARD_KEY_NUMPADCENTER		= 101;
	public static final int	KEYBOARD_KEY_NUMPADRIGHTARROW= 102;
	public static final int	KEYBOARD_KEY_NUMPADHOME			= 103;
	public static final int	KEYBOARD_KEY_NUMPADUPARROW	= 104;
	public static final int	KEYBOARD_KEY_NUMPADPAGEUP		= 105;
	public static final int	KEYBOARD_KEY_DEL						= 110;
	public static final int	KEYBOARD_KEY_NUMLOCK				= 144;
	/**
	 * Punctuation codes fall in two groups, 186 to 192 and 219 to 222, with a gap between them.
	 */
	public static final int	KEYBOARD_KEY_SEMICOLON			= 186;
	public static final int	KEYBOARD_KEY_EQUALS					= 187;
	public static final int	KEYBOARD_KEY_COMMA					= 188;
	public static final int	KEYBOARD_KEY_DASH						= 189;
	public static final int	KEYBOARD_KEY_PERIOD					= 190;
	public static final int	KEYBOARD_KEY_SLASH					= 191;
	public static final int	KEYBOARD_KEY_TILDA					= 192;
	public static final int	KEYBOARD_KEY_OPENSQUAREBRACKET= 219;
	public static final int	KEYBOARD_KEY_BACKSLASH			= 220;
	public static final int	KEYBOARD_KEY_CLOSESQUAREBRACKET= 221;
	public static final int	KEYBOARD_KEY_QUOTE					= 222;
}
