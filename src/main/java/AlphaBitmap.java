/*
 * Loads a bitmap and an optional alpha mask through the shared resource pool and joins them
 * whichever arrives first. Each pool callback to ResourceReady stores its bitmap and decrements
 * m_ResourceRemaining, which starts at 1 or 2. IsReady turns true when that count reaches zero.
 * Destructor hands both cache entries back to the pool.
 */
import wildtangent.webdriver.WTBitmap;

public class AlphaBitmap implements PoolInterface
{
 private boolean   m_Ready            = false;
 private String      m_BitmapName     = null;
 private int         m_BitmapID       = -1;
 public  WTBitmap    m_Bitmap         = null;

 private String      m_BitmapAlphaName= null;
 private int         m_BitmapAlphaID  = -1;
 private WTBitmap    m_BitmapAlpha    = null;

 /**
  * The count of loads still outstanding: 1 for the bitmap, plus 1 when a mask name was given.
  */
 private int         m_ResourceRemaining = 1;

  //-------------------------------------------------------------------
  // IsReady
  //-------------------------------------------------------------------
  public boolean IsReady()
   {
    return m_Ready;
   }

  //-------------------------------------------------------------------
  // Constructor
  //-------------------------------------------------------------------
  public AlphaBitmap(String FileName, String AlphaFileName, boolean Unique, int Priority)
  {
   m_BitmapName = FileName;
   m_BitmapAlphaName = AlphaFileName;
   if(m_BitmapAlphaName!=null) m_ResourceRemaining+=1;
   m_BitmapID = Resource.m_Pool.Cache(m_BitmapName, Priority, Unique, this);
   // The mask is one step less urgent than its bitmap.
   if(m_BitmapAlphaName!=null) m_BitmapAlphaID = Resource.m_Pool.Cache(m_BitmapAlphaName, Priority+1, Unique, this);
  }

  //-------------------------------------------------------------------
  // Destructor
  //-------------------------------------------------------------------
  public void Destructor()
  {
   if(m_BitmapID != -1)
    {
     Resource.m_Pool.Remove(m_BitmapID, this);
     m_Bitmap = null;
    }
   if(m_BitmapAlphaID != -1)
    {
     Resource.m_Pool.Remove(m_BitmapAlphaID, this);
     m_BitmapAlpha = null;
    }

   m_BitmapName = null;
   m_BitmapAlphaName = null;
  }

  //-------------------------------------------------------------------
  // ResourceReady
  //-------------------------------------------------------------------
  public void ResourceReady(String Name, int CacheID)
  {
   // Names are matched against the stored file names to tell the bitmap and the mask apart.
   if(Name.equals(m_BitmapName)==true)
    {
     m_Bitmap = (WTBitmap)Resource.m_Pool.Get(CacheID);
     if(m_BitmapAlphaName!=null)
      {
       m_Bitmap.enableTextureTranslucency(true);
       // The mask is attached here only if it loaded first; otherwise the mask branch attaches it
       // later.
       if(m_BitmapAlpha!=null) m_Bitmap.setTextureOpacityMask(m_BitmapAlpha);
      }

     m_ResourceRemaining--;
    }

   else if(Name.equals(m_BitmapAlphaName)==true)
    {
     m_BitmapAlpha = (WTBitmap)Resource.m_Pool.Get(CacheID);
     // A mask that arrives before the bitmap is held until the bitmap branch applies it.
     if(m_Bitmap!=null) m_Bitmap.setTextureOpacityMask(m_BitmapAlpha);
     m_ResourceRemaining--;
    } 

   // Ready only after every requested file has been delivered and paired.
   if(m_ResourceRemaining==0) m_Ready = true;
  }

}
