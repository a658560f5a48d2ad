import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTFile;

/**
 * Font printer fed by two pooled resources that load asynchronously. Nothing prints until both
 * have arrived and the character data has parsed.
 */
public class Text
 implements TextConstants, PoolInterface
{

    //------------------------------------------------------------------------------
    //------------------------------------------------- Data members ---------------
    //------------------------------------------------------------------------------
    private String     m_FontBitmapName     = null;      // filename
    private WTBitmap   m_FontBitmap         = null;      // font character bitmap
    private int        m_FontBitmapID       = -1;        // pool id
    private String     m_FontDataName       = null;      // filename
    private WTFile     m_FontDataFile       = null;      // character/spacing data
    private int        m_FontDataID         = -1;        // pool id
    private int        m_CharStart          = 0;         // our first character code
    private int        m_CharEnd            = 0;         // our last character code
    private int        m_CharTotal          = 0;         // our total # of characters
    private int        m_CharMaxWidth       = 0;         // widest character, read from the font data file
    private int        m_CharMaxHeight      = 0;         // tallest character
    private int        m_CharLeft[]         = null;      // 'Raw' character left
    private int        m_CharTop[]          = null;      // 'Raw' character top
    private int        m_CharA[]            = null;      // 'Raw' character A, B, C spacing data, these sizes are cached @ load time
    private int        m_CharB[]            = null;      // ^^
    private int        m_CharC[]            = null;      // ^^
    private int        m_ResourcesRemaining = 2;         // pooled resources still loading, Initialize() runs when this reaches zero
    private boolean    m_Ready              = false;     // font bitmap and character data are both loaded and valid
    private WTBitmap   m_OutputBitmap       = null;      // scratch bitmap text is composed into before being copied out

    //========================================================== Text::Initialize ============
    //  Tokenize character data file, close it when done, we only need it once, so why keep
    //   around?
    //----------------------------------------------------------------------------------------
    private boolean Initialize()
    {
        switch ( m_FontDataFile.status() ) {
            case -10:
            case -6:
                m_FontDataFile.close();
                m_FontDataFile = null;
                Resource.m_Wt.outDebugString( "Text.java==> font data file failed to load." );
                return ( false );
            default:
                break;
        }

        // The data file is four header ints (start, end, max width, max height), then five ints
        // per character in the order left, top, A, B, C. The reads must keep this order.
        m_CharStart     = m_FontDataFile.readInt();
        m_CharEnd       = m_FontDataFile.readInt();
        m_CharMaxWidth  = m_FontDataFile.readInt();
        m_CharMaxHeight = m_FontDataFile.readInt();
        // The range is inclusive, so start 32 and end 126 give 95 characters.
        m_CharTotal     = (m_CharEnd-m_CharStart)+1;

        // The checks run in this order: start must be non-negative, end must not precede start,
        // and both sizes must be positive. With start 0 and end Integer.MAX_VALUE the +1 wraps
        // m_CharTotal negative, so the last test also stops an oversized array allocation.
        if ( m_CharStart < 0 || m_CharEnd < m_CharStart ||
             m_CharMaxWidth <= 0 || m_CharMaxHeight <= 0 || m_CharTotal <= 0 ) {
            m_FontDataFile.close();
            m_FontDataFile = null;
            Resource.m_Wt.outDebugString( "Text.java==> font data invalid." );
            return ( false );
        }

        m_CharLeft = new int[ m_CharTotal ];
        m_CharTop  = new int[ m_CharTotal ];
        m_CharA    = new int[ m_CharTotal ];
        m_CharB    = new int[ m_CharTotal ];
        m_CharC    = new int[ m_CharTotal ];

        for ( int i = 0 ; i < m_CharTotal ; i++ ) {
            m_CharLeft[i] = m_FontDataFile.readInt();
            m_CharTop[i]  = m_FontDataFile.readInt();
            m_CharA[i]    = m_FontDataFile.readInt();
            m_CharB[i]    = m_FontDataFile.readInt();
            m_CharC[i]    = m_FontDataFile.readInt();

            // Each box needs a non-negative origin and a B width between 0 and m_CharMaxWidth. A
            // and C are not range-checked and may be negative.
            if ( (m_CharLeft[i] < 0 ) || (m_CharTop[i] < 0) ||
                 (m_CharB[i] < 0) || (m_CharB[i] > m_CharMaxWidth) ) {
                 m_FontDataFile.close();
                 m_FontDataFile = null;
                 Resource.m_Wt.outDebugString( "Text.java==> font character boxes invalid." );
                 return ( false );
            }
        }

        // The data file's pool entry is released only after a successful parse. The id is reset so
        // Destructor will not release it again.
        Resource.m_Pool.Remove( m_FontDataID, this );
        m_FontDataID = -1;
        m_FontDataFile.close();
        m_FontDataFile = null;
        // Ready is set only on a full parse. Initialize is reached only from the countdown in
        // ResourceReady, so a rejected file leaves the font unready for good.
        m_Ready = true;
        return ( true );
    }

    //========================================================== Text::Constructor ===========
    //   Setup our font and spacing, used m_Ready flag to wait for both asychronous resources
    //    to become available prior to rendertext to avoid mash text displays
    //----------------------------------------------------------------------------------------
    public Text( String FontBitmapName, String FontDataName )
    {
        m_FontBitmapName = FontBitmapName;
        m_FontDataName   = FontDataName;
        // Both requests register this object, and each delivery calls ResourceReady, which counts
        // m_ResourcesRemaining down from 2.
        m_FontDataID = Resource.m_Pool.Cache( m_FontDataName, 100, true, this );
        m_FontBitmapID = Resource.m_Pool.Cache( m_FontBitmapName, 100, true, this );
        // Print composes at the same coordinates it later copies to on the target, so this scratch
        // area is 512 by 512.
        m_OutputBitmap = Resource.m_Wt.createBlankBitmap( 512, 512 );
    }

    //==================================================================== Text::Print =====
    // Scrapebatch with default settings (centered, whole bitmap)
    //----------------------------------------------------------------------------------------
    public boolean Print( String textbuffer, WTBitmap scrape_bitmap )
    {
        // This uses centered style over the whole target bitmap, without position arrays.
        return( Print( textbuffer, scrape_bitmap, TEXT_STYLE_CENTER, 0, scrape_bitmap.getWidth(), 0, scrape_bitmap.getHeight(), null, null ) );
    }


    //======================================================== Text::Destructor ================
    // Clean up our output bitmap, remove our pool references, clear our resource names
    //----------------------------------------------------------------------------------------
    public void Destructor()
    {
        if ( m_OutputBitmap != null ) {
             m_OutputBitmap.destroy();
             m_OutputBitmap = null;
        }
        // The data file's pool entry is still held unless a successful Initialize has already
        // closed and released it; a file that failed to load or validate is closed already.
        if ( m_FontDataID != -1 ) {
             Resource.m_Pool.Remove( m_FontDataID, this );
             if ( m_FontDataFile != null )
                  m_FontDataFile.close();
             m_FontDataFile = null;
             m_FontDataID = -1;
        }
        // The font bitmap is handed back to the pool, not destroyed here.
        if ( m_FontBitmap != null ) {
             Resource.m_Pool.Remove( m_FontBitmapID, this );
             m_FontBitmap = null;
             m_FontBitmapID = -1;
        }
        m_FontBitmapName = null;
        m_FontDataName   = null;
    }


    //===================================================== Text::Print ========================
    //    Print text to a scrapebatch using default letter spacing and supplied alignment
    //----------------------------------------------------------------------------------------
    public boolean Print( String textbuffer, WTBitmap scrape_bitmap, int printstyle )
    {
        return( Print( textbuffer, scrape_bitmap, printstyle, 0, scrape_bitmap.getWidth(), 0, scrape_bitmap.getHeight(), null, null ) );
    }

    //===================================================== Text::Print ========================
    //    Print text to a scrapebatch using default letter spacing and supplied rectangle
    //----------------------------------------------------------------------------------------
    public boolean Print( String textbuffer, WTBitmap scrape_bitmap, int printstyle, int left, int right, int top, int bottom )
    {
        return( Print( textbuffer, scrape_bitmap, printstyle, left, right, top, bottom, null, null ) );
    }


    //=================================================================== Text::Print ==========
    // Word-wraps text into the rectangle on our scratch bitmap, then copies that rectangle
    //  to the target bitmap. charx/chary, when supplied, receive each character's position
    //  (-1 for spaces skipped at a line break).
    //----------------------------------------------------------------------------------------
    public boolean Print( String textbuffer, WTBitmap scrape_bitmap, int printstyle, int left, int right, int top, int bottom, int charx[], int chary[] )
    {
       int  x, y, line_width, line_start, line_end, char_index;

        // Print refuses to draw until both resources have loaded and parsed, and the caller may
        // try again later.
        if ( m_Ready != true ) {
             Resource.m_Wt.outDebugString( "Text.java==> unable to print, font isn't ready." );
             return( false );
        }

        if ( left < 0 )
             left = 0;
        if ( top < 0 )
             top = 0;

        if ( ( right > scrape_bitmap.getWidth() ))
               right = scrape_bitmap.getWidth();

        // A bottom of -1 means use the full height of the target.
        if ( bottom == -1 )
             bottom = scrape_bitmap.getHeight();
        else {
             if ( bottom > scrape_bitmap.getHeight() )
                   bottom = scrape_bitmap.getHeight();
        }

        if ( left >= right ) {
             Resource.m_Wt.outDebugString( "Text.java==> unable to print, left edge >= right edge." );
             return( false );
        }

        if ( top >= bottom ) {
             Resource.m_Wt.outDebugString( "Text.java==> unable to print, top edge >= bottom, edge." );
             return( false );
        }

        // clean section of bitmap we will be rendering to..it may have prior mashed text artifacts on it
        m_OutputBitmap.setColor( 0, 0, 0 );
        m_OutputBitmap.setDrawColor( 0, 0, 0 );
        m_OutputBitmap.drawFillRect( left, top, right-left, bottom-top );

        // set y to vertical center of rect
        int half_y = ((bottom - top)-m_CharMaxHeight)/2;
        y = top + half_y;
        // An empty string skips the loop, so only the cleared rectangle is copied out.
        int total_chars = textbuffer.length();
        char_index = 0;

        // iterate till last char
        while ( char_index < total_chars ) {

                if ( bottom != -1 )
                     if ( ( y+m_CharMaxHeight) > bottom )
                            break; // we're done

                line_start = char_index;
                line_end   = char_index;
                x = left;

                // loop till right side or end of String
                boolean char_bounds_ok = true;
                while ( char_bounds_ok == true ) {
                        int c = textbuffer.charAt( line_end ) - m_CharStart;
                        // The line breaks once the next full advance would reach the right edge.
                        // If even the first character fails, line_end stays at line_start and that
                        // character is still printed alone, so the outer loop always advances.
                        int advance = Advance( c );
                        if ( x + advance >= right ) {
                             char_bounds_ok = false;
                             break;
                        }
                        x += advance;
                        // line_end stays on the last index at the end of the string, because the
                        // span line_start..line_end is inclusive.
                        if ( line_end+1 < total_chars )
                              line_end++;
                        else {
                              break;
                        }
                }

                // backup to word boundary
                if ( char_bounds_ok == false ) {
                     int i;
                     // Scan back for a space and end the line on the character before it. That
                     // space becomes the first character after the line, and it is skipped below.
                     // Without a space the line ends before the character that did not fit.
                     for ( i = line_end ; i > line_start ; i-- ) {
                             if ( textbuffer.charAt(i) == ' ' ) {
                                  line_end = i-1;
                                  break;
                             }
                     }
                     if ( i == line_start && line_end > line_start )
                          line_end--;
                }

                // determine w/e, based on passed alignment, start x position
                if ( printstyle == TEXT_STYLE_CENTER ) {
                     line_width = 0;
                     for ( int i = line_start ; i <= line_end ; i++ ) {
                           int c = textbuffer.charAt(i) - m_CharStart;
                           line_width += Advance( c );
                     }
                     // Centering example: with left 0, right 100 and a line 60 wide, x = 0 +
                     // (101-60)/2 = 20.
                     x = left + ((right-left+1)-line_width)/2;
                } else {
                     if ( printstyle == TEXT_STYLE_RIGHTJUSTIFY ) {
                          line_width = 0;
                          for ( int i = line_start ; i <= line_end ; i++ ) {
                                int c = textbuffer.charAt(i) - m_CharStart;
                                line_width += Advance( c );
                          }
                          // The right-justified line ends exactly at the right edge.
                          x = right - line_width;
                     } else {
                         x = left;
                     }
                }

                //get hooks into each character subimage within source text bitmap, and blit to scrapebitmap
                for ( char_index = line_start ; char_index <= line_end ; char_index++ ) {

                      int c = textbuffer.charAt(char_index) - m_CharStart;
                      // Characters outside the font's range are neither drawn nor advanced over,
                      // and their charx/chary slots are left untouched.
                      if ( c < 0 || c >= m_CharTotal ) {
                           continue;
                      }

                      // Only A+B pixels are copied. The C spacing adds to the advance but is never
                      // drawn.
                      int char_width = m_CharA[c]+m_CharB[c];

                      m_OutputBitmap.copyRect( m_FontBitmap, 0, m_CharLeft[c], m_CharTop[c], char_width, m_CharMaxHeight, x, y, char_width, m_CharMaxHeight );
                      // When charx and chary are supplied, they must be at least
                      // textbuffer.length() long.
                      if ( charx != null )
                           charx[char_index] = x;
                      if ( chary != null )
                           chary[char_index] = y;

                      // increment destination x position for next request
                      x += m_CharA[c] + m_CharB[c] + m_CharC[c];
                }

                // step char index fwd to next word char
                char_index = line_end;
                char_index++;
                if ( char_index < total_chars ) {
                        // Only one space at a line break is dropped, and its charx/chary slots get
                        // -1. Further spaces are printed at the start of the next line.
                        if ( textbuffer.charAt( char_index ) == ' ' ) {
                             char_index++;
                             if ( charx != null )
                                  charx[ char_index-1 ] = -1;
                             if ( chary != null )
                                  chary[ char_index-1 ] = -1;
                        }
                }

                // Lines step by the maximum character height, with no extra leading.
                y = y + m_CharMaxHeight;
        }

        // Only the clamped rectangle is copied, and the rest of the target keeps its pixels.
        scrape_bitmap.copyRect( m_OutputBitmap, 0, left, top, (right-left), (bottom-top), left, top, (right-left), (bottom-top) );

        return( true );
    }


    //=================================================================== Text::Advance =====================
    // Room a character takes on a line, given its index into the font; characters outside the font's
    // range take none.
    //-----------------------------------------------------------------------------------------------------
    private int Advance( int c )
    {
        if ( c < 0 || c >= m_CharTotal )
             return( 0 );
        return( m_CharA[c] + m_CharB[c] + m_CharC[c] );
    }

    //=================================================================== Text::GetHeight ===================
    // Procedure shows how you can easily get font char_height to adjust y accordingly when chain printing
    //-----------------------------------------------------------------------------------------------------
    public int GetHeight()
    {
        // Returns -1 until the font is ready.
        if ( m_Ready != true ) {
             Resource.m_Wt.outDebugString( "Text.java==> unable to return height, font isn't ready." );
             return( -1 );
        }
        return( m_CharMaxHeight );
    }

    //=================================================================== Text::GetWidth ====================
    // similiar to above routine, returns the widest character width
    //-----------------------------------------------------------------------------------------------------
    public int GetWidth()
    {
        // Returns -1 until the font is ready.
        if ( m_Ready != true ) {
             Resource.m_Wt.outDebugString( "Text.java==> unable to return width, font isn't ready." );
             return( -1 );
        }
        return( m_CharMaxWidth );
    }

    //===================================================== Text::IsReady ==================================
    //  Returns a boolean, true if font bitmap and font character data have both been loaded and parsed.
    //-----------------------------------------------------------------------------------------------------
    public boolean IsReady()
    {
        return( m_Ready );
    }

    //========================================================= Text::ResourceReady ========================
    public void ResourceReady( String name, int id )
    {
        if ( name.equals( m_FontBitmapName ) )
             m_FontBitmap = (WTBitmap)Resource.m_Pool.Get( id );
        else
             m_FontDataFile = (WTFile)Resource.m_Pool.Get( id );

        // Initialize runs on whichever callback arrives second, in either order. Any name other
        // than the bitmap's is treated as the data file.
        m_ResourcesRemaining--;
        if ( m_ResourcesRemaining == 0 )
              Initialize();
    }
}
