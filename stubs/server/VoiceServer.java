// Stand-in for the voice-chat server (not part of this project): a WebSocket server on this machine
// that admits a client which sends the session's token, answers "ready", passes each client's
// audio on to the other clients, and sends every client the voice of the party members that the
// stand-in plays (each a steady tone of its own) for as long as they are in the party.
package server;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class VoiceServer extends WebSocketServer
{
	/**
	 * One frame: 20 ms of 16 kHz 16-bit mono.
	 */
	static final int SAMPLES = 320;

	private final String token = HexFormat.of().formatHex(SecureRandom.getSeed(16));
	private final Supplier<List<String>> members;
	private final Consumer<String> log;
	private final CountDownLatch started = new CountDownLatch(1);
	private int clients;
	private long ticks;
	private long heard;

	/**
	 * @param members the party members that the stand-in plays
	 */
	VoiceServer(int port, Supplier<List<String>> members, Consumer<String> log)
	{
		super(new InetSocketAddress("127.0.0.1", port));
		this.members = members;
		this.log = log;
		setReuseAddr(true);
		setDaemon(true);
	}

	static VoiceServer start(int port, Supplier<List<String>> members, Consumer<String> log) throws InterruptedException
	{
		VoiceServer server = new VoiceServer(port, members, log);
		server.start();
		server.started.await(10, TimeUnit.SECONDS);
		ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(task ->
		{
			Thread thread = new Thread(task, "Voice server members");
			thread.setDaemon(true);
			return thread;
		});
		ticker.scheduleAtFixedRate(server::speak, 20, 20, TimeUnit.MILLISECONDS);
		return server;
	}

	/**
	 * The message the game server sends the client to open its voice window.
	 */
	String launchMessage()
	{
		return "salaria-voice:ws://127.0.0.1:" + getPort() + "/voice#" + token;
	}

	@Override
	public void onStart()
	{
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket socket, ClientHandshake handshake)
	{
	}

	@Override
	public void onMessage(WebSocket socket, String message)
	{
		if (socket.getAttachment() != null)
		{
			log.accept("voice: client " + socket.getAttachment() + " " + message);
		}
		else if (message.equals("{\"token\":\"" + token + "\"}"))
		{
			socket.setAttachment(++clients);
			socket.send("ready");
			log.accept("voice: client " + clients + " joined");
		}
		else
		{
			socket.close(4001, "Invalid token");
		}
	}

	/**
	 * A client's microphone frame goes to every other client, after the header of its source
	 * (little-endian client number and gain).
	 */
	@Override
	public void onMessage(WebSocket socket, ByteBuffer audio)
	{
		Integer source = socket.getAttachment();
		if (source == null || audio.remaining() != SAMPLES * 2)
		{
			return;
		}
		ByteBuffer frame = ByteBuffer.allocate(8 + SAMPLES * 2).order(ByteOrder.LITTLE_ENDIAN).putInt(source).putFloat(1f).put(audio);
		for (WebSocket other : getConnections())
		{
			if (other != socket && other.getAttachment() != null)
			{
				other.send(frame.array());
			}
		}
		if (++heard % 50 == 0)
		{
			log.accept("voice: client " + source + " is talking");
		}
	}

	/**
	 * Every 20 ms, one frame of each played member's tone to every client.
	 */
	void speak()
	{
		List<String> speakers = members.get();
		long first = ticks++ * SAMPLES;
		for (int i = 0; i < speakers.size(); i++)
		{
			ByteBuffer frame = ByteBuffer.allocate(8 + SAMPLES * 2).order(ByteOrder.LITTLE_ENDIAN).putInt(-1 - i).putFloat(0.5f);
			for (int s = 0; s < SAMPLES; s++)
			{
				frame.putShort((short) (6000 * Math.sin(2 * Math.PI * (300 + 100 * i) * (first + s) / 16000)));
			}
			for (WebSocket socket : getConnections())
			{
				if (socket.getAttachment() != null)
				{
					socket.send(frame.array());
				}
			}
		}
	}

	@Override
	public void onClose(WebSocket socket, int code, String reason, boolean remote)
	{
		if (socket.getAttachment() != null)
		{
			log.accept("voice: client " + socket.getAttachment() + " left");
		}
	}

	@Override
	public void onError(WebSocket socket, Exception e)
	{
		log.accept("voice: " + e);
	}
}
