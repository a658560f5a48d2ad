/*
 * Base for scene objects: each owns a group attached under a parent group and positions it either
 * at once or by a timed move. The timed SetXYZ and SetXY overloads only record a target and
 * duration; the group moves only as subclasses call Update, which interpolates from the recorded
 * start and snaps to the target when the time is used up. Destructor leaves the group null, so no
 * positioning call may follow it.
 */
import wildtangent.webdriver.WTGroup;

public abstract class GameObject
{
	private WTGroup m_ParentGroup = null;
	private float m_X = 0.0f, m_Y = 0.0f, m_Z = 0.0f;
	private float m_DesiredX = 0.0f, m_DesiredY = 0.0f, m_DesiredZ = 0.0f;
	private int m_DeltaTimeTotal = 0;
	private int m_DeltaTimeCurrent = 0;
	public WTGroup m_OurGroup = null;



public abstract void Render(int delta);



public void Update(int delta)
{
	if (m_DeltaTimeTotal > 0)
	{
		float p = 0.0f;

		m_DeltaTimeCurrent += delta;
		if (m_DeltaTimeCurrent >= m_DeltaTimeTotal)
		{
			m_DeltaTimeTotal = 0;
			m_DeltaTimeCurrent = 0;
			m_X = m_DesiredX;
			m_Y = m_DesiredY;
			m_Z = m_DesiredZ;
			m_OurGroup.setPosition(m_X, m_Y, m_Z);

         return;
		}

		// m_X, m_Y and m_Z stay at the start during a move: start 0, target 10, 250 of 1000
		// elapsed places the group at 2.5.
		p = (float)m_DeltaTimeCurrent / (float)m_DeltaTimeTotal;
		m_OurGroup.setPosition(m_X + (m_DesiredX-m_X)*p, m_Y + (m_DesiredY-m_Y)*p, m_Z + (m_DesiredZ-m_Z)*p);
	}
}



public GameObject(WTGroup parentGroup)
{
   m_ParentGroup = parentGroup;
	m_OurGroup = Resource.m_Wt.createGroup();
	m_ParentGroup.addObject(m_OurGroup);
}



public void Destructor()
{
	if (m_OurGroup != null)
	{
		m_ParentGroup.removeObject(m_OurGroup);
		m_OurGroup = null;
	}

   m_ParentGroup = null;
}



public abstract void Keyboard(int keyCode, boolean bPressed);



public void SetXYZ(float x, float y, float z)
{
	m_X = x; m_Y = y; m_Z = z;
	m_DeltaTimeTotal = m_DeltaTimeCurrent = 0;
	m_OurGroup.setPosition(m_X, m_Y, m_Z);
}



public void SetXYZ(float x, float y, float z, int delta)
{
	// Rebases the start at the point reached so far, so a new target set mid-move continues from
	// where the object is.
	if (m_DeltaTimeTotal > 0)
	{
		float p = (float)m_DeltaTimeCurrent / (float)m_DeltaTimeTotal;
		m_X += (m_DesiredX - m_X) * p;
		m_Y += (m_DesiredY - m_Y) * p;
		m_Z += (m_DesiredZ - m_Z) * p;
	}

	m_DesiredX = x;
	m_DesiredY = y;
	m_DesiredZ = z;
	m_DeltaTimeTotal = delta;
	m_DeltaTimeCurrent = 0;
}



public void SetXY(float x, float y)
{
	SetXYZ(x, y, m_Z);
}



public void SetXY(float x, float y, int delta)
{
	if (m_DeltaTimeTotal > 0)
	{
		float p = (float)m_DeltaTimeCurrent / (float)m_DeltaTimeTotal;
		m_X += (m_DesiredX - m_X) * p;
		m_Y += (m_DesiredY - m_Y) * p;
		m_Z += (m_DesiredZ - m_Z) * p;
	}

	m_DesiredX = x;
	m_DesiredY = y;
	m_DesiredZ = m_Z;
	m_DeltaTimeTotal = delta;
	m_DeltaTimeCurrent = 0;
}
}
