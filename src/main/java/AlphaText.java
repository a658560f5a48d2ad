/*
 * Shows a text string as a translucent overlay texture. The same text is printed into a 128 by 128
 * colour bitmap and into a matching mask bitmap using two separate fonts, and the mask becomes the
 * colour bitmap's opacity mask. SetText throws away and rebuilds both bitmaps on each call. The
 * constructor calls it with an empty string so the overlay always has a texture.
 */
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTGroup;

public class AlphaText extends GameObject
{
 private Overlay   m_Overlay = null;
 private WTBitmap  m_Bitmap  = null;
 private WTBitmap  m_Alpha   = null;

  //-------------------------------------------------------------------
  // Render
  //-------------------------------------------------------------------
  public void Render(int ElapsedTime)
   {
    super.Update(ElapsedTime);
    m_Overlay.Render(ElapsedTime);
   }

  //-------------------------------------------------------------------
  // Constructor
  //-------------------------------------------------------------------
  public AlphaText(WTGroup ParentGroup)
   {
    super(ParentGroup);
    m_Overlay = new Overlay(m_OurGroup, "AlphaText");
    SetText("");
   }

  //-------------------------------------------------------------------
  // Destructor
  //-------------------------------------------------------------------
  public void Destructor()
   {
    // The overlay goes first, because it displays the bitmaps destroyed just below.
    if(m_Overlay!=null) { m_Overlay.Destructor(); m_Overlay = null; }

    if(m_Bitmap!=null) 
     {
      m_Bitmap.destroy();
      m_Bitmap = null;
     }

    if(m_Alpha!=null) 
     {
      m_Alpha.destroy();
      m_Alpha = null;
     }

    super.Destructor();
   }

  //-------------------------------------------------------------------
  // Keyboard
  //-------------------------------------------------------------------
  public void Keyboard(int KeyID, boolean bKeyDown)
   {
   }

  //-------------------------------------------------------------------
  // SetText
  //-------------------------------------------------------------------
  public void SetText(String NewText)
   {
    // Detaches the current texture before destroying the bitmaps it uses.
    m_Overlay.SetTexture(null);
    if(m_Bitmap!=null) 
     {
      m_Bitmap.destroy();
      m_Bitmap = null;
     }
    if(m_Alpha!=null) 
     {
      m_Alpha.destroy();
      m_Alpha = null;
     }

    // Both bitmaps are a fixed 128 by 128 and are filled with black before printing, so only what
    // the fonts draw differs from the background.
    m_Bitmap = Resource.m_Wt.createBlankBitmap(128, 128);
    m_Bitmap.setColor(0,0,0);
    m_Alpha = Resource.m_Wt.createBlankBitmap(128, 128);
    m_Alpha.setColor(0,0,0);

    Resource.m_Font2.Print(NewText, m_Bitmap);
    Resource.m_Font2a.Print(NewText, m_Alpha);

    m_Bitmap.enableTextureTranslucency(true);
    m_Bitmap.setTextureOpacityMask(m_Alpha);
    m_Overlay.SetTexture(m_Bitmap);
   }
}
