// Stand-in for the WebDriver 3D engine (not the real engine): it renders nothing and decodes no art. It keeps
// the scene, completes loads on the next frame, and sends the page's time, keys, mouse clicks and joystick
// moves to the game as engine events. The members below the game's own are the page's.
package wildtangent.webdriver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class WT
{
	private final int m_Width, m_Height;
	private final int[] m_InitStatus;
	private boolean m_Fullscreen = false;
	private boolean m_Started = false;
	private int m_FrameTime = 50;
	private WTEventCallback m_OnKeyboard = null, m_OnMouse = null, m_OnRender = null;
	private boolean m_NotifyKeyboard = false, m_NotifyRender = false;
	private int m_NotifyMouse = 0;
	private List<WTObject> m_Loading = new ArrayList<>();
	private final List<WTStage> m_Stages = new ArrayList<>();
	private final List<WTAudioClip> m_Clips = new ArrayList<>();
	private WTJoystick m_Joystick = null;

	// A window of the given size; the init statuses listed hold (5, fullscreen, follows setResolution).
	public WT(int width, int height, int... initStatus)
	{
		m_Width = width;
		m_Height = height;
		m_InitStatus = initStatus;
	}

	private <T extends WTObject> T Load(T object)
	{
		m_Loading.add(object);
		return object;
	}

	public WTStage createStage()
	{
		WTStage stage = new WTStage();
		m_Stages.add(stage);
		return stage;
	}

	public WTGroup createGroup()
	{
		return new WTGroup();
	}

	public WTModel createPlane(float width, float height, boolean twoSided, float x, float y, int flags)
	{
		WTModel plane = new WTModel();
		plane.setPosition(x, y, 0.0f);
		return plane;
	}

	public WTBitmap createBitmap(String name)
	{
		return Load(new WTBitmap(128, 128));
	}

	public WTBitmap createBlankBitmap(int width, int height)
	{
		return new WTBitmap(width, height);
	}

	public WTModel createModel(String name)
	{
		return Load(new WTModel());
	}

	public WTModel createActor(String name)
	{
		return Load(new WTModel());
	}

	public WTGroup createGroupFromFile(String name)
	{
		return Load(new WTGroup());
	}

	public WTAudioClip createAudioClip(String name)
	{
		WTAudioClip clip = new WTAudioClip();
		m_Clips.add(clip);
		return Load(clip);
	}

	public WTFile readFile(String name, int mode)
	{
		InputStream in = WT.class.getClassLoader().getResourceAsStream(name);
		return Load(new WTFile((in == null) ? null : new Scanner(in)));
	}

	public WTJoystick createJoystick()
	{
		m_Joystick = new WTJoystick();
		return m_Joystick;
	}

	public void designedForVersion(String version)
	{
	}

	public void setMaxFramesPerSecond(int fps)
	{
		m_FrameTime = Math.max(1, Math.min(50, 1000 / fps));
	}

	public void setMaxDownloads(int downloads)
	{
	}

	public int getWidth()
	{
		return m_Width;
	}

	public int getHeight()
	{
		return m_Height;
	}

	public boolean getInitStatus(int status)
	{
		if (status == 5)
			return m_Fullscreen;
		return Arrays.stream(m_InitStatus).anyMatch(s -> s == status);
	}

	public void outDebugString(String line)
	{
		System.out.println(line);
	}

	public boolean setResolution(int width, int height)
	{
		m_Fullscreen = true;
		System.out.println("[engine] fullscreen " + width + "x" + height);
		return true;
	}

	public void restoreResolution()
	{
		m_Fullscreen = false;
		System.out.println("[engine] windowed");
	}

	public void focus()
	{
		System.out.println("[engine] focus");
	}

	public void start()
	{
		m_Started = true;
	}

	public void shutdown()
	{
		m_Started = false;
		System.out.println("[engine] shut down");
	}

	public void setOnKeyboardEvent(WTEventCallback callback)
	{
		m_OnKeyboard = callback;
	}

	public void setOnMouseEvent(WTEventCallback callback)
	{
		m_OnMouse = callback;
	}

	public void setOnRenderEvent(WTEventCallback callback)
	{
		m_OnRender = callback;
	}

	public void setNotifyKeyboardEvent(boolean notify)
	{
		m_NotifyKeyboard = notify;
	}

	public void setNotifyMouseEvent(int mode)
	{
		m_NotifyMouse = mode;
	}

	public void setNotifyRenderEvent(boolean notify)
	{
		m_NotifyRender = notify;
	}

	//
	// THE PAGE'S SIDE
	//

	// Runs the given time in frames: the loads pending at a frame's start complete, then the frame renders.
	public void advance(int ms)
	{
		while (ms > 0 && m_Started)
		{
			int interval = Math.min(ms, m_FrameTime);
			ms -= interval;
			List<WTObject> loaded = m_Loading;
			m_Loading = new ArrayList<>();
			for (WTObject object : loaded)
				if (object.m_OnLoad != null)
					object.m_OnLoad.onLoadComplete(object);
			if (m_Started && m_NotifyRender && m_OnRender != null)
				m_OnRender.onRenderEvent(new WTEvent(0, 0, interval, 0, null));
		}
	}

	// A key press, then its release.
	public void key(int code)
	{
		for (int state = 1; state >= 0; state--)
			if (m_Started && m_NotifyKeyboard && m_OnKeyboard != null)
				m_OnKeyboard.onKeyboardEvent(new WTEvent(code, state, 0, 0, null));
	}

	// The mouse over the shown object of that name (over nothing when none is shown) with these buttons
	// (1 left, 2 right); false when no such object is shown.
	public boolean mouse(String name, int buttons)
	{
		WTContainer object = Sights().stream().map(s -> s.m_Node).filter(n -> n.getName().equals(name)).findFirst().orElse(null);
		if (m_Started && m_NotifyMouse != 0 && m_OnMouse != null)
			m_OnMouse.onMouseEvent(new WTEvent(0, 0, 0, buttons, object));
		return object != null;
	}

	public void joystick(int joystick, int x, int y, int buttons)
	{
		if (m_Started && m_Joystick != null)
			m_Joystick.Event(joystick, x, y, buttons);
	}

	// What a player sees: each named object in front of the camera with its position, scale, opacity
	// and image, and the sounds that play in a loop.
	public List<String> shown()
	{
		List<String> lines = new ArrayList<>();
		for (Sight s : Sights())
			lines.add(String.format("%s at (%.1f, %.1f, %.1f) scale %.2f opacity %d image %s", s.m_Node.getName(), s.m_X, s.m_Y, s.m_Z, s.m_Scale, s.m_Model.m_Opacity, s.m_Model.m_Texture.getName().isEmpty() ? "(blank)" : s.m_Model.m_Texture.getName()));
		for (WTAudioClip clip : m_Clips)
			if (clip.m_Playing && clip.m_Looping)
				lines.add("sound " + clip.getName() + " looping");
		return lines;
	}

	// A named object in sight: where, how large, and the model that draws it.
	private static class Sight
	{
		WTContainer m_Node;
		float m_X, m_Y, m_Z, m_Scale;
		WTModel m_Model;
	}

	private List<Sight> Sights()
	{
		List<Sight> shown = new ArrayList<>();
		for (WTStage stage : m_Stages)
			Walk(stage, "", 0.0f, 0.0f, 0.0f, 1.0f, stage.m_Camera, shown);
		return shown;
	}

	private static void Walk(WTContainer node, String parentName, float x, float y, float z, float scale, WTCamera camera, List<Sight> shown)
	{
		if (!node.m_Visible)
			return;
		x += node.m_X * scale;
		y += node.m_Y * scale;
		z += node.m_Z * scale;
		String name = node.getName();
		if (!name.isEmpty() && !name.equals(parentName))
		{
			WTModel[] model = { null };
			Sight s = new Sight();
			s.m_Node = node;
			s.m_X = x;
			s.m_Y = y;
			s.m_Z = z;
			s.m_Scale = scale * Drawn(node, model);
			s.m_Model = model[0];
			if (model[0] != null && model[0].m_Opacity > 0 && model[0].m_Texture != null && s.m_Scale > 0.0f && (camera == null || z > camera.m_Z))
				shown.add(s);
		}
		for (WTContainer child : node.m_Children)
			Walk(child, name, x, y, z, scale * node.m_Scale, camera, shown);
	}

	// Finds the first model shown under a node and returns the scale it is drawn at.
	private static float Drawn(WTContainer node, WTModel[] model)
	{
		if (node instanceof WTModel)
		{
			model[0] = (WTModel) node;
			return node.m_Scale;
		}
		for (WTContainer child : node.m_Children)
		{
			if (!child.m_Visible)
				continue;
			float scale = Drawn(child, model);
			if (model[0] != null)
				return node.m_Scale * scale;
		}
		return 0.0f;
	}
}
