// simple class to calculate a constant rotation rate
public class Rotation
{
  private float     m_Current = 0;
  private float     m_Angle = 0;
  private float     m_Rate = 0;
  private float     m_AngleLimit = (float)Math.PI * 2.0f;

  // constructor
  public Rotation(float Rate)
  {
    m_Rate = Rate;
    // The start angle is random in [0, 2π).
    m_Angle = (float) Math.random() * m_AngleLimit;
  }

  // update and return new angle
  public float Update(int ElapsedTime)
  {
    // The rate is in radians per ElapsedTime unit. Only angles above 2π wrap; a negative rate
    // falls below zero without limit.
    m_Angle += (float) ElapsedTime * m_Rate;

    // normalize valid range
    if (m_Angle > m_AngleLimit)
      m_Angle = m_Angle % m_AngleLimit;

    return(m_Angle);
  }

}
