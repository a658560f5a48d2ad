/**
 * Moves a float linearly from a start value to a target over a set time. Target sets the goal and
 * duration, or jumps there when the time is 0; each Update adds delta and recomputes GetCurrent,
 * returning false when no fade is running.
 */
public class Fade
{
	private float m_Current = 0.0f;
	private float m_Start = 0.0f;
	private float m_End = 0.0f;
	private int m_TimeCurrent = 0;
	private int m_TimeTotal = 0;



public boolean Update(int delta)
{
	if (m_TimeTotal > 0)
	{
		float percentage;
		m_TimeCurrent += delta;
		if (m_TimeCurrent >= m_TimeTotal)
			m_TimeCurrent = m_TimeTotal;

		// With 100 of 400 elapsed from 0 toward 8, the fraction is 0.25 and the value 2.
		percentage = m_TimeCurrent / (float)m_TimeTotal;
		m_Current = m_Start + percentage * (m_End - m_Start);

		if (m_Current == m_End)
		{
			m_TimeTotal = 0;
			m_TimeCurrent = 0;
			m_Start = m_End;
		}

		return true;
	}

	return false;
}



public Fade(float initial)
{
	m_Current = initial;
	m_Start = m_End = initial;
}



public float GetCurrent()
{
	return m_Current;
}



public void Target(float target, int time)
{
   if (time == 0)
   {
      m_Current = m_Start = m_End = target;
		return;
   }
   else
   {
		if (m_TimeTotal > 0)
		{
			float percentage = m_TimeCurrent / (float)m_TimeTotal;
			// Rebases the start at the current point so a new target continues from there.
			m_Current = m_Start += percentage * (m_End - m_Start);
		}
		m_End = target;
		m_TimeTotal = time;
		m_TimeCurrent = 0;
	}
}



public boolean InProgress()
{
	if (m_TimeCurrent == m_TimeTotal)
		return false;
	return true;
}
}
