/**
 * Short names of the keys in KeyboardConstants' numbering, at most five characters so that each
 * fits the key buttons' print area.
 */
public class Keyboard implements KeyboardConstants
{
	/**
	 * Letters and digits return the key code cast to a character, so their codes must equal the
	 * characters they show. Codes inside the keypad range are named by their offset from
	 * KEYBOARD_KEY_INS, so KEYBOARD_KEY_INS + 3 gives "Pad 3". Named keys come from the switch,
	 * and any other code falls through to its decimal value.
	 */
	public static String GetKeyName(int key)
	{
		// Letters and digits are their own names.
		if ((key >= KEYBOARD_KEY_A && key <= KEYBOARD_KEY_Z) || (key >= KEYBOARD_KEY_0 && key <= KEYBOARD_KEY_9))
			return "" + (char) key;

		// Keypad 0 to 9.
		if (key >= KEYBOARD_KEY_INS && key <= KEYBOARD_KEY_NUMPADPAGEUP)
			return "Pad " + (key - KEYBOARD_KEY_INS);

		// Only codes outside both ranges above reach the switch, and every name it returns keeps
		// to five characters.
		switch (key)
		{
			case KEYBOARD_KEY_BACKSPACE:			return "Back";
			case KEYBOARD_KEY_TAB:						return "Tab";
			case KEYBOARD_KEY_CENTER:					return "Cntr";
			case KEYBOARD_KEY_ENTER:					return "Enter";
			case KEYBOARD_KEY_SHIFT:					return "Shift";
			case KEYBOARD_KEY_CONTROL:				return "Ctrl";
			case KEYBOARD_KEY_CAPSLOCK:				return "Caps";
			case KEYBOARD_KEY_SPACE:					return "Space";
			case KEYBOARD_KEY_PAGEUP:					return "PgUp";
			case KEYBOARD_KEY_PAGEDOWN:				return "PgDn";
			case KEYBOARD_KEY_END:						return "End";
			case KEYBOARD_KEY_HOME:						return "Home";
			case KEYBOARD_KEY_LEFTARROW:			return "Left";
			case KEYBOARD_KEY_UPARROW:				return "Up";
			case KEYBOARD_KEY_RIGHTARROW:			return "Right";
			case KEYBOARD_KEY_DOWNARROW:			return "Down";
			case KEYBOARD_KEY_INSERT:					return "Ins";
			case KEYBOARD_KEY_DELETE:					return "Del";
			// KEYBOARD_KEY_DEL is a separate code from KEYBOARD_KEY_DELETE and is named as the
			// keypad's period key; "Pad ." uses all five characters.
			case KEYBOARD_KEY_DEL:						return "Pad .";
			case KEYBOARD_KEY_NUMLOCK:				return "NumLk";
			case KEYBOARD_KEY_SEMICOLON:			return ";";
			case KEYBOARD_KEY_EQUALS:					return "=";
			case KEYBOARD_KEY_COMMA:					return ",";
			case KEYBOARD_KEY_DASH:						return "-";
			case KEYBOARD_KEY_PERIOD:					return ".";
			case KEYBOARD_KEY_SLASH:					return "/";
			case KEYBOARD_KEY_TILDA:					return "~";
			case KEYBOARD_KEY_OPENSQUAREBRACKET:	return "[";
			case KEYBOARD_KEY_BACKSLASH:			return "\\";
			case KEYBOARD_KEY_CLOSESQUAREBRACKET:	return "]";
			case KEYBOARD_KEY_QUOTE:					return "'";
		}

		// Any other key shows its code.
		return "" + key;
	}
}
