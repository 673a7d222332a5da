package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (ApiEndpoints, paths under /api/v1.2): a JDK HttpServer on
 * 127.0.0.1 at a free port, its data in memory, seeded from a data file (stubs/server-seed.json).
 * Each path has one handler; every answer is computed from the state in the envelope
 * {"code","text","hash","detail"}. Uploaded files, and the web pages of stubs/server-files, are served
 * under /files/; the site's xueba pages under /m/xueba. The object storage (StorageHandler) answers
 * every other path, for the hosts a run routes here through the HTTP proxy setting.
 */
public class StandInServer {
	public static final String API_PATH = "/api/v1.2";
	public static final String FILES_PATH = "/files/";
	public static final String DEFAULT_SEED = "stubs/server-seed.json";
	/** The web pages served under /files/ and /m/xueba. */
	public static final String PAGES_DIR = "stubs/server-files";

	private final HttpServer http;
	private final ExecutorService executor;
	private final State state;

	private StandInServer(HttpServer http, State state) {
		this.http = http;
		this.state = state;
		this.executor = Executors.newCachedThreadPool();
	}

	/** Starts a server seeded from the file named by the system property server.seed, or the default seed. */
	public static StandInServer start() throws IOException {
		return start(System.getProperty("server.seed", DEFAULT_SEED));
	}

	/** Starts a server seeded from the given file on a free port of 127.0.0.1. */
	public static StandInServer start(String seedFile) throws IOException {
		State state = State.load(seedFile);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		StandInServer server = new StandInServer(http, state);
		server.api("/signup", new SignupHandler());
		server.api("/logout", new LogoutHandler());
		server.api("/sms", new SmsHandler());
		server.api("/checkuid", new CheckUidHandler());
		server.api("/login", new LoginHandler());
		server.api("/newpwd", new NewPwdHandler());
		server.api("/student/profile", new StudentProfileHandler());
		server.api("/feedback", new FeedbackHandler());
		server.api("/upload", new UploadHandler());
		server.api("/app_version", new AppVersionHandler());
		server.api("/app_package", new AppPackageHandler());
		server.api("/home", new HomeHandler());
		server.api("/suggest/channel", new SuggestChannelHandler());
		server.api("/suggest/course", new SuggestCourseHandler());
		server.api("/forum/home", new ForumHomeHandler());
		server.api("/forum", new ForumHandler());
		server.api("/forum/topic", new ForumTopicHandler());
		server.api("/forum/answer", new ForumAnswerHandler());
		server.api("/forum/reply", new ForumReplyHandler());
		server.api("/forum/user", new ForumUserHandler());
		server.api("/channel", new ChannelHandler());
		server.api("/xuetuan", new XuetuanHandler());
		server.api("/xuetuan/user", new XuetuanUserHandler());
		server.api("/xuetuan/notice", new XuetuanNoticeHandler());
		server.api("/chcourse", new ChcourseHandler());
		server.api("/review", new ReviewHandler());
		server.api("/chat", new ChatHandler());
		server.api("/xuetuan/chat", new XuetuanChatHandler());
		server.api("/notify", new NotifyHandler());
		server.api("/shoucang", new ShoucangHandler());
		server.api("/ad", new AdHandler());
		server.api("/invite", new InviteHandler());
		server.api("/share", new ShareHandler());
		server.api("/sts", new StsHandler());
		server.api("/buluo", new BuluoHandler());
		server.api("/buluo/post", new BuluoPostHandler());
		server.api("/buluo/comment", new BuluoCommentHandler());
		server.api("/student/contact", new StudentContactHandler());
		server.api("/tutor/contact", new TutorContactHandler());
		server.api("/student/question", new StudentQuestionHandler());
		server.api("/tutor/question", new TutorQuestionHandler());
		server.api("/search", new SearchHandler());
		server.api("/tutor/profile", new TutorProfileHandler());
		server.api("/article", new ArticleHandler());
		http.createContext(FILES_PATH, new FileHandler(state));
		http.createContext(XuebaPageHandler.PATH, new XuebaPageHandler());
		PackageFileHandler packageFiles = new PackageFileHandler(state);
		for (String path : packageFiles.paths()) {
			http.createContext(path, packageFiles);
		}
		http.createContext("/", new StorageHandler(state));
		http.setExecutor(server.executor);
		http.start();
		return server;
	}

	private void api(String path, ApiHandler handler) {
		handler.state = state;
		handler.path = API_PATH + path;
		http.createContext(handler.path, handler);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL the app takes as its "serverip" setting, e.g. http://127.0.0.1:5000/api/v1.2 */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + API_PATH;
	}

	public State state() {
		return state;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Runs the server alone until the process is stopped; prints its base URL. */
	public static void main(String[] args) throws IOException {
		StandInServer server = args.length > 0 ? start(args[0]) : start();
		System.out.println(server.baseUrl());
	}
}
