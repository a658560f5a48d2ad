/*
 * A button that wobbles and pulses while it renders. Each frame sets its orientation to six times
 * the sine of one Rotation's angle, and its scale to a sine wave centred between MinScale and
 * MaxScale driven by a second Rotation. Each Rotation gets a slightly randomized rate, so several
 * buttons drift out of step with each other.
 */
import wildtangent.webdriver.WTGroup;

public class AnimatedButton extends Button
{
 private Rotation m_Tilt    = null;
 private Rotation m_Bob     = null;
 private float    m_BaseScale   = 1.0f; 
 private float    m_OffsetScale = 1.0f; 

  //-------------------------------------------------------------------
  // Render
  //-------------------------------------------------------------------
  public void Render(int ElapsedTime)
   {
    super.Render(ElapsedTime);
    // The sine keeps the tilt between -6 and +6.
    Orientation((float)(Math.sin(m_Tilt.Update(ElapsedTime))*6.0));
    Scale(m_BaseScale + m_OffsetScale*(float)Math.sin(m_Bob.Update(ElapsedTime)) );
   }

  //-------------------------------------------------------------------
  // Constructor 
  //-------------------------------------------------------------------
  public AnimatedButton(WTGroup ParentGroup, String Name, String[] FileName, String[] AlphaFileName, int Priority)
   {
    this(ParentGroup, Name, FileName, AlphaFileName, Priority, 0.8f, 1.0f, null);
   }

  //-------------------------------------------------------------------
  // Constructor 
  //-------------------------------------------------------------------
  public AnimatedButton(WTGroup ParentGroup, String Name, String[] FileName, String[] AlphaFileName, int Priority, float MinScale, float MaxScale)
   {
    this(ParentGroup, Name, FileName, AlphaFileName, Priority, MinScale, MaxScale, null);
   }

  //-------------------------------------------------------------------
  // Constructor 
  //-------------------------------------------------------------------
  public AnimatedButton(WTGroup ParentGroup, String Name, String[] FileName, String[] AlphaFileName, int Priority, float MinScale, float MaxScale, boolean[] Unique)
   {
    super(ParentGroup, Name, FileName, AlphaFileName, Priority, Unique);
    // Converts the range to a centre and a half-width. Min 0.6 and max 0.7 give an offset of 0.05
    // and a base of 0.65, so the scale swings from 0.6 to 0.7; the defaults of 0.8 and 1.0 give
    // 0.9 plus or minus 0.1.
    m_OffsetScale = (MaxScale - MinScale)/2.0f;
    m_BaseScale   =  MinScale + m_OffsetScale;

    // Each rate falls between 0.001 and 0.0015, chosen at random independently for tilt and bob.
    m_Tilt = new Rotation(0.001f + ((float)Math.random()) * 0.0005f);
    m_Bob  = new Rotation(0.001f + ((float)Math.random()) * 0.0005f);
   }

  //-------------------------------------------------------------------
  // Destructor 
  //-------------------------------------------------------------------
  public void Destructor()
   {
    m_Tilt = null;
    m_Bob  = null;
    super.Destructor();
   }
}
