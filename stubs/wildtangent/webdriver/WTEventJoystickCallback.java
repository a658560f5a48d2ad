// Stand-in for the WebDriver 3D engine: the receiver of joystick events.
package wildtangent.webdriver;

public interface WTEventJoystickCallback
{
	void onJoystickEvent(WTJoystick joystick);
}
