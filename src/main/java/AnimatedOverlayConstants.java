// ----- Constants for AnimatedOverlay()
public interface AnimatedOverlayConstants
	{
	/**
	 * Any value not listed here also behaves as NONE.
	 */
	int ANIMATEDOVERLAY_CYCLE_NONE = 0;         // No cycle, just one frame.
	int ANIMATEDOVERLAY_CYCLE_FORWARD = 1;
	int ANIMATEDOVERLAY_CYCLE_BACKWARD = 2;
	int ANIMATEDOVERLAY_CYCLE_BACKFORTH = 3;    // Shuffle up and down BETWEEN StartFrame and EndFrame.
	int ANIMATEDOVERLAY_CYCLE_RANDOM = 4;
	int ANIMATEDOVERLAY_CYCLE_FORWARDONCE = 5;  // Cycle to end frame and stop.
	}
