package telnevan.InTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a new folder and loads the plugin from its plugin.yml, as a server
 * owner does; tests drive it with console lines.
 */
public abstract class ServerTest
{
	/**
	 * Each test gets a new folder, so config.yml and time.yml never pass from one test to the
	 * next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected Server server;
	
	/** Writes the given lines as the owner's config.yml, if any, then starts the server. */
	protected void start(String... config) throws Exception
	{
		// With no lines, the config.yml of an earlier start in the same test is kept. With lines,
		// it is replaced whole, and missing keys read their defaults.
		if(config.length > 0)
		{
			data("config.yml").getParentFile().mkdirs();
			Files.write(data("config.yml").toPath(), Arrays.asList(config));
		}
		// A new server each start has nobody online, which is how a test restarts.
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.enable(getClass().getClassLoader());
	}
	
	/** Runs console lines and returns what they printed. */
	protected String run(String... lines) throws Exception
	{
		// Clearing first makes the result hold only the output of these lines.
		out.reset();
		for(String line : lines) server.run(line);
		return out.toString("UTF-8");
	}
	
	/** Runs each console line and checks what it printed: line, output, line, output... */
	protected void expect(String... linesAndOutputs) throws Exception
	{
		for(int i = 0; i < linesAndOutputs.length; i += 2)
		{
			// The console line is the failure message, so a failed check names the line.
			assertEquals(linesAndOutputs[i], linesAndOutputs[i + 1], run(linesAndOutputs[i]));
		}
	}
	
	/** The TIME line that /intime prints at the console for the player. */
	protected String time(String name) throws Exception
	{
		return run("intime " + name).split("\n")[2];
	}
	
	protected File data(String name)
	{
		// This path holds only while plugin.yml names the plugin InTime, since Server.enable uses
		// plugins/NAME.
		return new File(folder.getRoot(), "plugins/InTime/" + name);
	}
	
	protected FileConfiguration timeFile()
	{
		return YamlConfiguration.loadConfiguration(data("time.yml"));
	}
}
