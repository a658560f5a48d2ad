/**
 * Indexes into Message's overlay and timer arrays, in the same order as its overlay names.
 */
public interface MessageConstants
{
	// Message types
	public static final int MESSAGE_TYPE_INCOMING	= 0;
	/**
	 * 1X to 4X must stay contiguous: ZoomIn places them at x = -22.5 + 15*(type-1), from -22.5 to
	 * 22.5.
	 */
	public static final int MESSAGE_TYPE_1X				= 1;
	public static final int MESSAGE_TYPE_2X				= 2;
	public static final int MESSAGE_TYPE_3X				= 3;
	public static final int MESSAGE_TYPE_4X				= 4;
	public static final int MESSAGE_TYPE_WIN			= 5;
	public static final int MESSAGE_TYPE_LOSE			= 6;
	public static final int MESSAGE_TYPE_READY		= 7;
	public static final int MESSAGE_TYPE_GO				= 8;
}
