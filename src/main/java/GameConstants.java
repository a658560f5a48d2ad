/**
 * Shared integer codes: five game control actions numbered 0 to 4 and three game types numbered 0
 * to 2.
 */
public interface GameConstants
{
	// Constants for game controls
	public static final int GAME_CONTROL_LEFT					= 0;
	public static final int GAME_CONTROL_RIGHT 				= 1;
	public static final int GAME_CONTROL_GRAB					= 2;
	public static final int GAME_CONTROL_RELEASE				= 3;
	public static final int GAME_CONTROL_DROP					= 4;

	// Constants for game types
	public static final int GAME_TYPE_ONEPLAYER				= 0;
	public static final int GAME_TYPE_TWOPLAYER				= 1;
	public static final int GAME_TYPE_NETWORK					= 2;
}
