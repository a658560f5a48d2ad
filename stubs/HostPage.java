// Example host page: a stand-in for the web page and the browser that host the applet, doing their part
// and no more. It asks the Check applet whether the engine loads, starts the engine stand-in and Main,
// answers the game's calls into the page (cookies in a file, every other call printed), feeds the engine
// the commands typed on standard input, and calls Main.End() when the page closes.
//
//   java --limit-modules java.se -Djava.awt.headless=false -cp target/classes HostPage [cookie-file] < commands
//   -Dbuypage=URL  the applet's buypage parameter      -Dinit=7,8,3  engine init statuses that hold
//
// Commands: wait MS | key CODE | click NAME | joy N X Y BUTTONS | show
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import netscape.javascript.JSObject;

import wildtangent.webdriver.WT;

public class HostPage extends JSObject implements AppletStub, AppletContext
{
	private final File m_CookieFile;
	private final Properties m_Cookies = new Properties();
	private final String m_BuyPage;
	public final WT m_Engine;
	private Main m_Main = null;
	private boolean m_Closing = false;

	public HostPage(File cookieFile, String buyPage, WT engine) throws IOException
	{
		m_CookieFile = cookieFile;
		m_BuyPage = buyPage;
		m_Engine = engine;
		if (cookieFile != null && cookieFile.exists())
			try (FileReader in = new FileReader(cookieFile))
			{
				m_Cookies.load(in);
			}
	}

	public static void main(String[] args) throws IOException
	{
		int[] init = Arrays.stream(System.getProperty("init", "").split(",")).filter(s -> !s.isBlank()).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
		HostPage page = new HostPage(args.length > 0 ? new File(args[0]) : null, System.getProperty("buypage", "http://localhost/buy?guid="), new WT(640, 480, init));
		page.Open();
		page.Run(new BufferedReader(new InputStreamReader(System.in)));
		System.exit(0);
	}

	// The browser's part: check the engine, then start the applet on the page.
	public void Open()
	{
		System.out.println("CheckIntegrity: " + new Check().CheckIntegrity());
		m_Main = new Main();
		m_Main.setStub(this);
		m_Main.Begin(m_Engine, null);
	}

	// Runs commands until the input ends or the page is asked to close, then closes it.
	public void Run(BufferedReader in) throws IOException
	{
		String line;
		while (!m_Closing && (line = in.readLine()) != null)
			Command(line);
		Close();
	}

	public void Command(String line)
	{
		String[] word = line.trim().split("\\s+", 2);
		String rest = (word.length > 1) ? word[1] : "";
		switch (word[0])
		{
			case "wait":
				m_Engine.advance(Integer.parseInt(rest));
				break;
			case "key":
				m_Engine.key(Integer.parseInt(rest));
				break;
			case "click":
				if (!m_Engine.mouse(rest, 1))
					System.out.println("(nothing called " + rest + " is shown)");
				m_Engine.mouse(rest, 0);
				break;
			case "joy":
				int[] n = Arrays.stream(rest.split("\\s+")).mapToInt(Integer::parseInt).toArray();
				m_Engine.joystick(n[0], n[1], n[2], n[3]);
				break;
			case "show":
				System.out.println("-- shown --");
				m_Engine.shown().forEach(System.out::println);
				break;
			case "":
				break;
			default:
				System.out.println("(unknown command: " + line + ")");
		}
	}

	public void Close()
	{
		if (m_Main != null)
			m_Main.End();
		m_Main = null;
		System.out.println("page closed");
	}

	//
	// THE PAGE'S FUNCTIONS, CALLED BY THE GAME
	//

	public Object call(String function, Object[] args)
	{
		switch (function)
		{
			case "GetCookieWrapper":
				return m_Cookies.getProperty((String) args[0], "null");
			case "SetCookieWrapper":
				m_Cookies.setProperty((String) args[0], (String) args[1]);
				if (m_CookieFile != null)
					try (FileWriter out = new FileWriter(m_CookieFile))
					{
						m_Cookies.store(out, "cookies");
					}
					catch (IOException e)
					{
						System.out.println("(cookies not saved: " + e.getMessage() + ")");
					}
				return null;
			case "QuitDownloadVersion":
			case "QuitOnlineVersion":
				m_Closing = true;
				break;
		}
		System.out.println("page: " + function + Arrays.toString((args == null) ? new Object[0] : args));
		return null;
	}

	public Object eval(String code)
	{
		System.out.println("page: eval " + code);
		return null;
	}

	//
	// THE BROWSER'S SIDE OF THE APPLET
	//

	public String getParameter(String name)
	{
		return name.equals("buypage") ? m_BuyPage : null;
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public boolean isActive()
	{
		return m_Main != null;
	}

	public URL getDocumentBase()
	{
		return null;
	}

	public URL getCodeBase()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return Collections.emptyIterator();
	}
}
