//======================================================================================================
public class PieceCache 
{
    private int m_MaxColumns = 0;
    private int m_MaxRows = 0;
    private int m_PieceCount = 0;

    // We store up to 4 pieces per byte.
    private int m_PiecesPerByte = 4;
    
    private int m_ByteCount = 0;
    
    public byte[] m_PieceByteList;
    
    public PieceCache(int Rows, int Columns)
    {
        m_MaxColumns = Columns;
        m_MaxRows = Rows;
        
        m_PieceCount = (m_MaxRows * m_MaxColumns);
        // One spare byte is always added: 6 rows by 8 columns gives 48 / 4 + 1 = 13 bytes. Assign
        // only accepts arrays of exactly this length.
        m_ByteCount = (m_PieceCount / m_PiecesPerByte) + 1;
        
        m_PieceByteList = new byte[m_ByteCount];
    }
    
    public int GetType(int Row, int Column)
    {
        // No bounds check here: Row and Column must be within the sizes given to the constructor.
        int Index = (Row * m_MaxColumns) + Column;  // index into our array of pieces.
        int MyByte = Index / m_PiecesPerByte;       // 4 square per byte.
        int Shift = ((Index % m_PiecesPerByte) * 2);  // 2 bits represent a piece. 0 shift means 0-2 bits, 2 shift means 2-4 bits.  
        // Masking with 0xFF first keeps a negative byte from sign-extending, and dividing by
        // 2^Shift acts as a right shift. A byte of 228 (11100100) at Shift 4 gives 228 / 16 = 14,
        // and 14 & 3 = 2.
        byte Type = (byte)(((m_PieceByteList[MyByte] & 0xFF) / (byte)Math.pow(2, Shift)));

        Type = (byte)(Type & 0x3);

        return Type;
    }
    
    public void Assign(byte[] Pieces)
    {
        // A wrong length is ignored silently and the old contents stay.
        if ( Pieces.length != m_PieceByteList.length )
        {
            return;
        }
        
        for ( int i = 0; i < m_PieceByteList.length; i++ )
        {
            m_PieceByteList[i] = Pieces[i];
        }        
    }
    
    public int GetRowCount()
    {
        return m_MaxRows;
    }
    
    public void Randomize()
    {
        // Cleared first because the loop below only ORs bits in.
        for ( int i = 0; i < m_PieceByteList.length; i++ )
        {
            m_PieceByteList[i] = 0;
        }
        
        for ( int i = 0; i < m_PieceCount; i++ )
        {
            int MyByte = i / m_PiecesPerByte;           // 4 square per byte.
            int Shift = ((i % m_PiecesPerByte) * 2);    // 2 bits represent a piece. 0 shift means 0-2 bits, 2 shift means 2-4 bits.
            
            byte Type = (byte)(Math.random() * 4);  // Random from 0 to (2bits-1)
            // At Shift 6 a type of 3 gives 192, which wraps to a negative byte; the |= below still
            // sets the right two bits.
            Type = (byte)(Type * ((byte)Math.pow(2,Shift)));
            m_PieceByteList[MyByte] |= Type;
        }
    }

    public int GetColumnCount()
    {
        return m_MaxColumns;
    }
}
//======================================================================================================
