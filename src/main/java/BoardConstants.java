/**
 * Who supplies a board's moves.
 */
public interface BoardConstants
	{
	int BOARD_TYPE_HUMAN = 0;
	int BOARD_TYPE_COMPUTER = 1;
	int BOARD_TYPE_NETWORK = 2;			// We're talking to the server for our moves.
	}
