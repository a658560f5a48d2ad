import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import wildtangent.webdriver.WT;

/**
 * Starts the game the way its users do, on the example page with the engine stand-in, and keeps what
 * the page and the engine print.
 */
class GamePage
{
	static final String BUY_PAGE = "http://localhost/buy?guid=";

	final File m_Cookies;
	final HostPage m_Page;
	final WT m_Engine;
	private final PrintStream m_Console = System.out;
	private final ByteArrayOutputStream m_Printed = new ByteArrayOutputStream();

	GamePage(String cookies, WT engine) throws IOException
	{
		m_Cookies = File.createTempFile("cookies", ".txt");
		m_Cookies.deleteOnExit();
		Files.writeString(m_Cookies.toPath(), cookies);
		m_Engine = engine;
		System.setOut(new PrintStream(m_Printed, true));
		m_Page = Page(m_Cookies, engine);
		m_Page.Open();
	}

	HostPage Page(File cookies, WT engine) throws IOException
	{
		return new HostPage(cookies, BUY_PAGE, engine);
	}

	GamePage(String cookies) throws IOException
	{
		this(cookies, new WT(640, 480));
	}

	GamePage Do(String... commands)
	{
		for (String command : commands)
			m_Page.Command(command);
		return this;
	}

	// The shown objects of that name, one line each.
	List<String> Shown(String name)
	{
		return m_Engine.shown().stream().filter(l -> l.startsWith(name + " at ")).collect(Collectors.toList());
	}

	boolean Shows(String name)
	{
		return !Shown(name).isEmpty();
	}

	String Printed()
	{
		return m_Printed.toString();
	}

	String Cookie(String name) throws IOException
	{
		Properties cookies = new Properties();
		try (FileReader in = new FileReader(m_Cookies))
		{
			cookies.load(in);
		}
		return cookies.getProperty(name);
	}

	void Close()
	{
		m_Page.Close();
		System.setOut(m_Console);
	}

	// The running sequence in that slot.
	static Object Running(int slot) throws ReflectiveOperationException
	{
		return Field(Resource.m_SequenceManager, "m_Sequence", Sequence[].class)[slot];
	}

	// The position in a shown line.
	static float[] At(String line)
	{
		String[] xyz = line.substring(line.indexOf('(') + 1, line.indexOf(')')).split(", ");
		return new float[] { Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]) };
	}

	// The pieces shown on the board centred at that x, each as its column and row (row -1: held).
	List<int[]> Pieces(float boardX)
	{
		return Shown("Piece").stream().map(GamePage::At).filter(at -> Math.abs(at[0] - boardX) < 20 && at[2] < 30)
				.map(at -> new int[] { Math.round((at[0] - boardX + 16.5f) / 6.6f), (at[1] < -30) ? -1 : Math.round((33 - at[1]) / 6.6f) })
				.collect(Collectors.toList());
	}

	static <T> T Field(Object owner, String name, Class<T> type) throws ReflectiveOperationException
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return type.cast(field.get(owner));
	}
}
