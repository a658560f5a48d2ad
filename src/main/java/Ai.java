/**
 * Picks one control move per call for a computer-driven board whose Grid is indexed [row][column].
 * When it holds pieces, it steers toward the nearest column whose top piece (the non-null cell
 * with the highest row index) matches the first held piece's type, then releases there. When its
 * hands are empty, it steers toward the column whose first empty row from row 0 is deepest, then
 * grabs there. m_DesiredColumn persists across calls, so the target stays fixed while the board
 * moves one step per call; it resets on arrival, and m_LastAccesedColumn records that column so a
 * random pick can steer away from it next time.
 */
public class Ai implements GameConstants
{
 private int[] m_TopPieceType    = null;
 private int   m_DesiredColumn   = -1;

 private int   m_TotalColumns     = -1;
 private int   m_LastAccesedColumn = -1;

  //-------------------------------------------------------------------
  // GetMove
  //-------------------------------------------------------------------
  // Returns a GAME_CONTROL move, or -1 for none
  public int GetMove(int CurrentColumn, Piece[][] Grid, Piece[] HeldPiece)
  {
   // Holding pieces, it seeks a column whose top piece matches their type. Without any,
   // it seeks the column with the deepest first empty row.
   if(HeldPiece[0]!=null)
    {
     int Result    = -1;
     int EndRow    =  0;
     int SearchID  =  HeldPiece[0].GetType();
     int Index     =  0;
     while((Index < HeldPiece.length)&&(HeldPiece[Index]!=null))
      {
       Index++;
       EndRow++;
      }

     // An empty column gets -1. m_TopPieceType was sized from TotalColumns, so it must cover
     // Grid[0].length.
     for(int ColumnID=0; ColumnID<Grid[0].length; ColumnID++)
      {
       m_TopPieceType[ColumnID] = -1;
       for(int RowID=0; RowID<Grid.length; RowID++) 
        {
         if(Grid[RowID][ColumnID]!=null) m_TopPieceType[ColumnID] = Grid[RowID][ColumnID].GetType();
        }
      }  

     if(m_DesiredColumn == -1)
      {
       int BestDistance = 999;
       for(int s=0; s<m_TopPieceType.length; s++)
        {
         if(m_TopPieceType[s]==SearchID)
          {
           int ColumnDistance  = s - CurrentColumn;
           // The strict less-than keeps the first match on ties. From column 3, with matches at
           // columns 1 and 5, distance -2 is taken first and +2 does not replace it, so the target
           // is column 1.
           if((Math.abs(ColumnDistance))<(Math.abs(BestDistance)))
            { 
             BestDistance   =    ColumnDistance;
             m_DesiredColumn = s;
            }
          }
        }

       // IF we didn't find a matching piece - Move randomly
       if(m_DesiredColumn==-1) 
        {
         // Picks a random column and bumps it by one, wrapping, if it repeats the last column.
         // With 6 columns and a last column of 5, a random pick of 5 becomes 6 and wraps to 0.
         m_DesiredColumn = (int)(Math.random()*(float)m_TotalColumns);
		 if(m_DesiredColumn==m_LastAccesedColumn)
	      {
		   m_DesiredColumn++;
		   if(m_DesiredColumn>=m_TotalColumns) m_DesiredColumn = 0;
		  }
        }
      }
     
     if(CurrentColumn < m_DesiredColumn) Result = GAME_CONTROL_RIGHT;
     else if(CurrentColumn > m_DesiredColumn) Result = GAME_CONTROL_LEFT;
     else 
      {
       m_DesiredColumn = -1;
       m_LastAccesedColumn = CurrentColumn;
       Result = GAME_CONTROL_RELEASE;
      }

     return Result;
    }

   int Result   = -1;

   if(m_DesiredColumn == -1)
    {
     int BestRow  = -1;

     for(int ColumnID=0; ColumnID<Grid[0].length; ColumnID++) 
      {
       for(int RowID=0; RowID<Grid.length; RowID++) 
        {
         if(Grid[RowID][ColumnID]!=null) continue;
           // Takes the first empty row of each column, and the strict greater-than keeps the
           // leftmost column on ties. A column with no empty row never updates BestRow.
           if(RowID > BestRow) {BestRow = RowID; m_DesiredColumn = ColumnID; }
         break;
        }
      }

     // If no column's first empty row is at index 3 or more, the AI drops a row and keeps no target.
     if(BestRow<3) { m_DesiredColumn = -1; return GAME_CONTROL_DROP; }

     if(m_DesiredColumn==-1) return GAME_CONTROL_DROP;
     else if(m_DesiredColumn==m_LastAccesedColumn) 
      {
       // A best column equal to the last one visited is swapped for a random different column,
       // even if that column is shallower.
       m_DesiredColumn = (int)(Math.random()*(float)m_TotalColumns);
	   if(m_DesiredColumn==m_LastAccesedColumn)
	    {
		 m_DesiredColumn++;
		 if(m_DesiredColumn>=m_TotalColumns) m_DesiredColumn = 0;
		}
      }
    }

   if(m_DesiredColumn!=-1)
    {
     if(CurrentColumn < m_DesiredColumn) Result = GAME_CONTROL_RIGHT;
     else if(CurrentColumn > m_DesiredColumn) Result = GAME_CONTROL_LEFT;
     else 
      {
       m_DesiredColumn = -1;
       m_LastAccesedColumn = CurrentColumn;
       // At the target column with empty hands, the move is to grab.
       Result = GAME_CONTROL_GRAB;
      }
    }

   return Result;
  }

  //----------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------
  public Ai(int TotalColumns)
   { 
    m_TotalColumns = TotalColumns;
    m_TopPieceType = new int[TotalColumns];
   }
}
