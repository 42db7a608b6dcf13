/*
 * Stand-in for the exchange's RDI FTPS file server (not part of the plug-in): a real Apache FtpServer on localhost with
 * implicit TLS and a plain data channel, as rdi.monitor.ftp.FtpClient and rdi.monitor.util.RdiFtpUtil expect.
 * At start it builds the dated packages, dated today, from the readable sample data (default stubs/ftp):
 *   rdi/<market folder>/<prefix>.txt  first line "# <generated message class>", then one record per line in protobuf
 *                                     text format -> <RdiDownloadPath><yyyyMMdd>/<market folder>/<prefix><yyyyMMdd>.zip
 *                                     holding <prefix><yyyyMMdd>.rdi (written by rdi.monitor.util.ProtobufFileUtil)
 *   cnyts/[<sub folder>/]<prefix>.xml copied as it is -> <XmlDownloadPath><yyyyMMdd>/<band>/[<sub folder>/]
 *                                     <prefix><yyyyMMdd>.xml.zip holding <prefix><yyyyMMdd>.xml, for each of the four bands
 * Port, user, password, key store and remote folders come from the settings file the client reads. The key store is
 * made with the JDK's keytool when absent; its key entry's certificate is also what the client trusts.
 */
package stubs.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

public final class RdiFtpServer {

	private static final String[] BANDS = { "盘前", "盘中1", "盘中2", "盘后" };

	private RdiFtpServer() {
	}

	/** args: [port [settings file [output folder [sample folder]]]]; "-" or a missing argument takes the default. */
	public static void main(String[] args) throws Exception {
		String port = arg(args, 0);
		final FtpServer server = start(port == null ? null : Integer.valueOf(port), arg(args, 1), arg(args, 2), arg(args, 3));
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				server.stop();
			}
		}));
	}

	/**
	 * Builds today's packages and starts the server; null arguments take the defaults: the port from activePort, the
	 * settings file from system property imix.ftp.file (else ftp.properties, a file or a class-path resource), the
	 * output folder work/ftp (the FTP root), the sample folder stubs/ftp.
	 */
	public static FtpServer start(Integer port, String settingsFile, String outputFolder, String sampleFolder)
			throws Exception {
		Properties settings = loadSettings(settingsFile != null ? settingsFile : System.getProperty("imix.ftp.file", "ftp.properties"));
		File root = new File(outputFolder != null ? outputFolder : "work/ftp").getAbsoluteFile();
		File samples = new File(sampleFolder != null ? sampleFolder : "stubs/ftp");
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		buildPackages(samples, root, settings.getProperty("RdiDownloadPath"), settings.getProperty("XmlDownloadPath"), today);

		String keyStore = settings.getProperty("clientKeyStore");
		String storePassword = settings.getProperty("clientPasswordStore");
		makeKeyStore(new File(keyStore), storePassword);
		SslConfigurationFactory ssl = new SslConfigurationFactory();
		ssl.setKeystoreFile(new File(keyStore));
		ssl.setKeystorePassword(storePassword);
		ssl.setKeystoreType("JKS");

		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(port != null ? port : Integer.parseInt(settings.getProperty("activePort").trim()));
		listener.setSslConfiguration(ssl.createSslConfiguration());
		listener.setImplicitSsl(true);
		// PROT P is never sent by the client, so data connections stay plain
		listener.setDataConnectionConfiguration(new DataConnectionConfigurationFactory().createDataConnectionConfiguration());

		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(users.createUserManager());
		BaseUser user = new BaseUser();
		user.setName(settings.getProperty("userName"));
		user.setPassword(settings.getProperty("passWord"));
		user.setHomeDirectory(root.getPath());
		factory.getUserManager().save(user);
		factory.addListener("default", listener.createListener());

		FtpServer server = factory.createServer();
		server.start();
		System.out.println("RDI FTPS server on localhost:" + listener.getPort() + ", root " + root + ", packages of " + today);
		return server;
	}

	public static void stop(FtpServer server) {
		if (server != null) {
			server.stop();
		}
	}

	private static String arg(String[] args, int i) {
		return args.length > i && !"-".equals(args[i]) ? args[i] : null;
	}

	private static Properties loadSettings(String path) throws IOException {
		Properties settings = new Properties();
		InputStream in = new File(path).isFile() ? new FileInputStream(path)
				: Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new IOException("settings file not found: " + path);
		}
		try {
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		return settings;
	}

	/** A new key pair for CN=localhost when the file is absent (key password = store password, as the client loads it). */
	private static void makeKeyStore(File keyStore, String password) throws Exception {
		if (keyStore.isFile()) {
			return;
		}
		keyStore.getAbsoluteFile().getParentFile().mkdirs();
		File keytool = new File(System.getProperty("java.home"), "bin/keytool");
		Process process = new ProcessBuilder(keytool.getPath(), "-genkeypair", "-alias", "rdi-ftp", "-keyalg", "RSA",
				"-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
				"-storetype", "JKS", "-keystore", keyStore.getPath(), "-storepass", password, "-keypass", password,
				"-noprompt").inheritIO().start();
		if (process.waitFor() != 0 || !keyStore.isFile()) {
			throw new IOException("keytool failed to make " + keyStore);
		}
	}

	private static void buildPackages(File samples, File root, String rdiPath, String xmlPath, String today)
			throws Exception {
		File rdiRoot = new File(root, rdiPath);
		File xmlRoot = new File(root, xmlPath);
		// each root may hold only dated folders: yesterday's are dropped
		delete(rdiRoot);
		delete(xmlRoot);
		File[] markets = new File(samples, "rdi").listFiles();
		for (int i = 0; markets != null && i < markets.length; i++) {
			File[] texts = markets[i].listFiles();
			for (int j = 0; texts != null && j < texts.length; j++) {
				String name = texts[j].getName();
				if (name.endsWith(".txt")) {
					String prefix = name.substring(0, name.length() - 4);
					File dir = new File(rdiRoot, today + "/" + markets[i].getName());
					File rdi = new File(dir, prefix + today + ".rdi");
					dir.mkdirs();
					writeRecords(texts[j], rdi);
					zip(rdi, new File(dir, prefix + today + ".zip"));
					rdi.delete();
				}
			}
		}
		// the bond markets list the XML root and today's band even when no XML sample is there
		for (String band : BANDS) {
			new File(xmlRoot, today + "/" + band).mkdirs();
		}
		List<File> xmls = new ArrayList<File>();
		list(new File(samples, "cnyts"), xmls);
		for (File xml : xmls) {
			String relative = new File(samples, "cnyts").toURI().relativize(xml.getParentFile().toURI()).getPath();
			String prefix = xml.getName().substring(0, xml.getName().length() - 4);
			for (String band : BANDS) {
				File dir = new File(xmlRoot, today + "/" + band + "/" + relative);
				dir.mkdirs();
				File copy = new File(dir, prefix + today + ".xml");
				Files.copy(xml.toPath(), copy.toPath());
				zip(copy, new File(dir, prefix + today + ".xml.zip"));
				copy.delete();
			}
		}
	}

	/** Parses the records with the named generated class and writes them with the project's ProtobufFileUtil. */
	private static void writeRecords(File text, File rdi) throws Exception {
		List<String> lines = Files.readAllLines(text.toPath(), StandardCharsets.UTF_8);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class<?> type = Class.forName(lines.get(0).replaceFirst("^#", "").trim(), true, loader);
		Method newBuilder = type.getMethod("newBuilder");
		List<Message> records = new ArrayList<Message>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
				Message.Builder builder = (Message.Builder) newBuilder.invoke(null);
				TextFormat.merge(line, builder);
				records.add(builder.build());
			}
		}
		Class.forName("rdi.monitor.util.ProtobufFileUtil", true, loader).getMethod("reverseProtobufFile", String.class, List.class)
				.invoke(null, rdi.getPath(), records);
	}

	private static void zip(File file, File zip) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), StandardCharsets.UTF_8);
		try {
			out.putNextEntry(new ZipEntry(file.getName()));
			Files.copy(file.toPath(), out);
		} finally {
			out.close();
		}
	}

	private static void list(File dir, List<File> xmls) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				list(files[i], xmls);
			} else if (files[i].getName().endsWith(".xml")) {
				xmls.add(files[i]);
			}
		}
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}
}
