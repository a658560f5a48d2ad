/**
 * Finds vertical runs of 3 or more same-type pieces and marks every piece connected to such a run.
 */
public class Match
{
	/*
	** Sets adjacent array values to true when part of exploding piece
	**
	*/
	private static void MarkAdjacent(Piece[][] pieces, boolean[][] marked, int which, int row, int col)
	{
		// Mark this piece (assume correct type)
		marked[row][col] = true;

		// Same type at row-1, not yet marked
		if (row>0 && pieces[row-1][col]!=null && pieces[row-1][col].GetType()==which && marked[row-1][col]==false)
			MarkAdjacent(pieces, marked, which, row-1, col);

		// Same type at row+1, not yet marked
		if (row<pieces.length-1 && pieces[row+1][col]!=null && pieces[row+1][col].GetType()==which && marked[row+1][col]==false)
			MarkAdjacent(pieces, marked, which, row+1, col);

		// Same type at col-1, not yet marked
		if (col>0 && pieces[row][col-1]!=null && pieces[row][col-1].GetType()==which && marked[row][col-1]==false)
			MarkAdjacent(pieces, marked, which, row, col-1);

		// Same type at col+1, not yet marked
		if (col<pieces[0].length-1 && pieces[row][col+1]!=null && pieces[row][col+1].GetType()==which && marked[row][col+1]==false)
			MarkAdjacent(pieces, marked, which, row, col+1);
	}

	/*
	** Mark all exploding pieces, returns whether any explode
	**
	*/
	public static boolean GetAll(Piece[][] pieces, boolean[][] marked)
	{
		boolean		any = false;		// Keep track if any pieces explode
		// -1 means no run has started yet, so a piece type of -1 would never begin one.
		int				which = -1;			// Keeps track of which color was selected
		int				size = 0;				// Of the current color
		boolean		seen = false;		// If this group has been effected by the player yet

		// Init the marked list
		for (int i=0;i<marked.length;i++)
			for (int j=0;j<marked[i].length;j++)
				marked[i][j] = false;

		// Search each column
		for (int col=0;col<marked[0].length;col++)
		{
			// Restart for this column
			which = -1;
			size = 0;

			// Walk the column until an empty spot or one past its end
			for (int row=0;row<=marked.length;row++)
			{
				// This spot has a piece, check it out
				if (row<marked.length && pieces[row][col]!=null)
				{
					// Find the type
					int piece_type = pieces[row][col].GetType();

					// This is the first piece
					if (which==-1)
					{
						// A new run starts at size 1 and is only counted if some piece in it was
						// player influenced.
						which = piece_type;						// This is the typer to find
						size = 1;											// Found only one
						seen = pieces[row][col].GetPlayerInfluenced();	// Seen?
					}

					// This is another piece but not the same
					else if (which!=piece_type)
					{
						// We have a match of 3 or more with a player influenced
						if (size>=3 && seen)
						{
							any = true;				// Set that we have any exploding pieces
							// The run ended at the previous row, so the flood fill starts there
							// and marks the whole connected group, not just the run.
							MarkAdjacent(pieces, marked, which, row-1, col);		// Mark them
						}

						// Now we should check for 3 or more again
						which = piece_type;								// Find a different type
						size = 1;													// Restart counts
						seen = pieces[row][col].GetPlayerInfluenced();		// Seen?
					}

					// This is the same as the one we need
					else
					{
						// One influenced piece anywhere in the run is enough for the whole run to
						// count.
						size++;																				// Get bigger baby
						seen |= pieces[row][col].GetPlayerInfluenced();		// Or with current
					}
				}

				// This spot doesn't have a piece or the column has ended, check now
				else
				{
					// End the easy way!
					if (size>=3 && seen)
					{
						any = true;											// Set that we have any exploding pieces
						MarkAdjacent(pieces, marked, which, row-1, col);		// Mark them
					}
					// Pieces above the first gap in a column are never examined.
					break;
				}
			}
		}

		// marked is fully reset on every call, so marks from an earlier call never carry over.
		return any;
	}
}
