/*
 * Draws a textured, camera-facing square plane and animates its opacity, scale, rotation and
 * colour through six Fade objects. Two nested groups split the work: the outer group from
 * GameObject faces the camera and takes its size from the texture, while the inner modify group
 * carries the animated scale and rotation, so neither overwrites the other. Setters record a fade
 * target, and Render advances each fade and pushes changed values to the model or inner group. An
 * interval of 0 also applies the value at once.
 */
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTModel;

public class Overlay extends GameObject
{
	private WTModel	m_Model = null;

	// The group we are going to modify
	private WTGroup	m_GroupModify = null;

	// Fades
	private Fade		m_Opacity = null;
	private Fade		m_Scale = null;
	private Fade		m_Orientation = null;
	private Fade		m_ColorRed = null;
	private Fade		m_ColorGreen = null;
	private Fade		m_ColorBlue = null;

	// Plane size factor
	private float		m_BitmapScale = 0.131f;

	// Defaults
	private float		m_DefaultWidth = 128.0f;
	private float		m_DefaultHeight = 128.0f;

	// Constructor
	public Overlay( WTGroup requested_group, String name )
	{
		super( requested_group );

		// Create our fades
		{
			m_Opacity = new Fade( 255.0f );
		}
		{
			m_Scale = new Fade( 1.0f );
		}
		{
			m_Orientation = new Fade( 0.0f );
		}
		{
			m_ColorRed = new Fade( 255.0f );
		}
		{
			m_ColorGreen = new Fade( 255.0f );
		}
		{
			m_ColorBlue = new Fade( 255.0f );
		}

		// Set our position
		float x = 0.0f;
		float y = 0.0f;
		float z = 0.0f;
		m_OurGroup.setPosition( x, y, z );

		// Name our group
		m_OurGroup.setName( name );

		// Create our modify group
		m_GroupModify = Resource.m_Wt.createGroup();
		m_GroupModify.setName( name );		
		// Only the outer group is made to look at the camera; the inner group's scale and rotation
		// are applied inside it.
		m_OurGroup.setLookAt( Resource.m_Camera, 4 );
		m_OurGroup.addObject( m_GroupModify );

		// Create our object
		m_Model = Resource.m_Wt.createPlane( m_BitmapScale * m_DefaultWidth, m_BitmapScale * m_DefaultHeight, false, x, y, 1 );
		// The starting material 255, 255, 255 matches the starting values of the three colour
		// fades.
		m_Model.setMaterial( 255, 255, 255, 0.0f, 0, 0, 0 );
		m_GroupModify.attach( m_Model );
	}

	/**
	 * The texture is released before the model reference is dropped, and the inner group is
	 * removed and detached before the outer group is detached and stops tracking the camera;
	 * super.Destructor runs last.
	 */
	public void Destructor()
	{
		if( m_Model != null )
		{
			m_Model.removeTexture(); // Make sure we don't get stray resources
			m_Model = null;
		}

		if( m_OurGroup != null )
		{
			if( m_GroupModify != null )
			{
				m_OurGroup.removeObject( m_GroupModify );
				m_GroupModify.detach();
				m_GroupModify = null;
			}
			m_OurGroup.detach();
			m_OurGroup.unsetLookAt();
		}

		// Usual
		super.Destructor();
	}

	/**
	 * A fade is written to the scene only when its Update returns true; opacity is truncated to
	 * int, so a current value of 127.9 becomes 127.
	 */
	public void Render( int elapsed_time )
	{
		super.Update( elapsed_time );

		//
		// Update fades
		//
		{	
			// Opacity
			if( m_Opacity.Update( elapsed_time ) )
				m_Model.setOpacity( (int)m_Opacity.GetCurrent() );
			// Scale
			if( m_Scale.Update( elapsed_time ) )
			{
				m_GroupModify.setAbsoluteScale( m_Scale.GetCurrent() );
			}
			// Orientation
			if( m_Orientation.Update( elapsed_time ) )
			{
				m_GroupModify.setOrientation( 0.0f, 0.0f, 1.0f, m_Orientation.GetCurrent() );
			}
			// Colors
			if( m_ColorRed.Update( elapsed_time ) | m_ColorGreen.Update( elapsed_time ) | m_ColorBlue.Update( elapsed_time ) )
			{
				// Reached when any channel changed; the single | in the condition makes all three
				// Update calls run on every frame, where || would stop at the first true and leave
				// the later channels behind.
				m_Model.setMaterial( (int)m_ColorRed.GetCurrent(), (int)m_ColorGreen.GetCurrent(), (int)m_ColorBlue.GetCurrent(), 0.0f, 0, 0, 0 );
			}
		}
	}

	public void Keyboard(int key, boolean down)
	{
	}

	public void SetTexture( WTBitmap texture )
	{
		// A texture scales the outer group by its size over the 128 default, so 256 by 64 gives
		// 2.0 by 0.5; null only removes the texture and leaves the scale as it was.
		if( texture != null )
		{
			m_Model.removeTexture(); // Make sure we don't get stray resources
			// Change texture
			m_Model.setTexture( texture );
			// Resize appropriately
			m_OurGroup.setAbsoluteScale( texture.getWidth() / m_DefaultWidth, texture.getHeight() / m_DefaultHeight, 1.0f );
		}
		else
		{
			// Remove texture
			m_Model.removeTexture();
		}
	}

	public void SetVisible( boolean visible )
	{
		m_OurGroup.setVisible( visible );
	}

	public void Scale( float new_scale )
	{
		Scale( new_scale, 0 );
	}

	/**
	 * The target is always recorded so that later Render calls agree with it; interval 0 also
	 * applies the scale now instead of waiting for the next Render.
	 */
	public void Scale( float new_scale, int interval )
	{
		// Set fade
		m_Scale.Target( new_scale, interval );
		// Internal approach?
		if( interval == 0 )
		{
			m_GroupModify.setAbsoluteScale( new_scale );
		}
	}

	public void Orientation( float new_angle )
	{
		Orientation( new_angle, 0 );
	}

	public void Orientation( float new_angle, int interval )
	{
		// Set fade
		m_Orientation.Target( new_angle, interval );
		// Internal approach?
		if( interval == 0 )
		{
			m_GroupModify.setOrientation( 0.0f, 0.0f, 1.0f, new_angle );
		}
	}

	public void Opacity( int new_opacity )
	{
		Opacity( new_opacity, 0 );
	}

	/**
	 * Unlike Scale and Orientation, the immediate path checks m_Model for null, which Destructor
	 * clears.
	 */
	public void Opacity( int new_opacity, int interval )
	{
		// Set fade
		m_Opacity.Target( new_opacity, interval );
		// Internal approach?
		if( interval == 0 )
		{
			if( m_Model != null )
				m_Model.setOpacity( new_opacity );
		}
	}

	public void ColorRed( int new_color_red )
	{
		ColorRed( new_color_red, 0 );
	}

	/**
	 * The immediate path keeps the other two channels at their fades' current values, so setting
	 * red alone does not reset green and blue; ColorGreen and ColorBlue work the same way.
	 */
	public void ColorRed( int new_color_red, int interval )
	{
		// Set fade
		m_ColorRed.Target( new_color_red, interval );
		// Internal approach?
		if( interval == 0 )
		{
			if( m_Model != null )
				m_Model.setMaterial( new_color_red, (int)m_ColorGreen.GetCurrent(), (int)m_ColorBlue.GetCurrent(), 0.0f, 0, 0, 0 );
		}
	}

	public void ColorGreen( int new_color_green )
	{
		ColorGreen( new_color_green, 0 );
	}

	public void ColorGreen( int new_color_green, int interval )
	{
		// Set fade
		m_ColorGreen.Target( new_color_green, interval );
		// Internal approach?
		if( interval == 0 )
		{
			if( m_Model != null )
				m_Model.setMaterial( (int)m_ColorRed.GetCurrent(), new_color_green, (int)m_ColorBlue.GetCurrent(), 0.0f, 0, 0, 0 );
		}
	}

	public void ColorBlue( int new_color_blue )
	{
		ColorBlue( new_color_blue, 0 );
	}

	public void ColorBlue( int new_color_blue, int interval )
	{
		// Set fade
		m_ColorBlue.Target( new_color_blue, interval );
		// Internal approach?
		if( interval == 0 )
		{
			if( m_Model != null )
				m_Model.setMaterial( (int)m_ColorRed.GetCurrent(), (int)m_ColorGreen.GetCurrent(), new_color_blue, 0.0f, 0, 0, 0 );
		}
	}
}
