/**
 * Button display states; Button.SetState shows the frame numbered the same.
 */
public interface ButtonConstants
	{
	int BUTTON_STATE_UP = 0;
	int BUTTON_STATE_UPMOUSEOVER = 1;
	int BUTTON_STATE_DOWN = 2;
	int BUTTON_STATE_DOWNMOUSEOVER = 3;
	int BUTTON_STATE_CLICK = 4;
	}
