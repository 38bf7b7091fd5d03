/*
 * Runs a push-to-talk voice chat window that sits beside a game client. The static entry points
 * act on a single live instance, which open replaces on the Swing thread. The constructor builds
 * the window, splits the launch message into a WebSocket URL and a token, and connects. When the
 * server answers "ready", an audio thread opens the microphone and speaker. A capture thread then
 * sends 20 ms frames while talking, and the audio thread mixes per-source queues, filled by the
 * binary message handler, into the speaker. Volatile flags coordinate the Swing thread, OkHttp
 * callbacks and the audio threads, and close clears them and releases every resource for good.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.IllegalComponentStateException;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class VoiceClient {
	/**
	 * The client that the static methods act on; volatile so network and audio threads see a
	 * replacement made on the Swing thread.
	 */
	private static volatile VoiceClient instance;
	/**
	 * 16 kHz, 16-bit, mono, signed little-endian PCM: at 2 bytes per sample a 640-byte frame holds
	 * 320 samples, which is 20 ms.
	 */
	private final AudioFormat AUDIO_FORMAT = new AudioFormat(16000f, 16, 1, true, false);

	/**
	 * One jitter queue per source id from incoming packets, each capped at five frames (about 100
	 * ms); the mixer removes a queue it finds empty.
	 */
	final ConcurrentHashMap<Integer, ArrayBlockingQueue<byte[]>> queues = new ConcurrentHashMap<>();
	/**
	 * Periodic pings keep the socket alive and let OkHttp fail a dead connection through
	 * onFailure.
	 */
	private final OkHttpClient httpClient = new OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build();
	private final DefaultListModel<String> memberModel = new DefaultListModel<>();
	private final JList<String> memberList = new JList<>(memberModel);
	private final JLabel partyLabel = new JLabel("Not in a party");
	private final JWindow overlay = new JWindow();
	/**
	 * Cleared only by close, and never set again; every loop and callback checks it so no work
	 * continues after teardown.
	 */
	volatile boolean running = true;
	/**
	 * Only setTransmitting makes this true, and only while running, connected and not deafened;
	 * the capture thread reads it once per frame.
	 */
	private volatile boolean transmitting;
	volatile boolean deafened;
	volatile boolean connected;
	/**
	 * True from socket creation until the audio lines open or something fails; open treats a
	 * connecting client as live and does not replace it.
	 */
	volatile boolean connecting;
	
	// Start with F12, but allow the user to set the exact key they prefer.
	private volatile int talkKeyCode = readTalkKeyCode();
	/**
	 * Set by the talk-key button so that the next key press anywhere in the app becomes the new
	 * binding instead of acting.
	 */
	volatile boolean waitingForTalkKey;
	
	/**
	 * Registered globally, so it sees key events for every window in this JVM before the focused
	 * component does; returning true stops further dispatch.
	 */
	private final KeyEventDispatcher keyDispatcher = event -> {
		if(!running) {
			return false;
		}
		if(waitingForTalkKey && event.getID() == KeyEvent.KEY_PRESSED) {
			int keyCode = event.getKeyCode();
			waitingForTalkKey = false;
			if(keyCode == KeyEvent.VK_ESCAPE) {
				SwingUtilities.invokeLater(() -> {
					updateTalkButtonText();
					this.statusLabel.setText("Talk key unchanged.");
				});
			} else if(keyCode != KeyEvent.VK_UNDEFINED) {
				talkKeyCode = keyCode;
				saveTalkKeyCode(keyCode);
				SwingUtilities.invokeLater(() -> {
					updateTalkButtonText();
					this.statusLabel.setText("Talk key set to " + KeyEvent.getKeyText(keyCode) + ".");
				});
			}
			// The press is consumed whatever the key, so the key chosen for rebinding never also
			// reaches the game.
			event.consume();
			return true;
		}
		// Only the bound key is handled, and only while connected; every other event continues
		// normally.
		if(!connected || event.getKeyCode() != talkKeyCode) {
			return false;
		}
		if(event.getID() == KeyEvent.KEY_PRESSED) {
			setTransmitting(true);
			event.consume();
			return true;
		}
		if(event.getID() == KeyEvent.KEY_RELEASED) {
			setTransmitting(false);
			event.consume();
			return true;
		}
		return false;
	};
	/**
	 * Both lines are assigned under the monitor in runVoiceSession and released in the
	 * synchronized close, so opening and closing never interleave.
	 */
	private TargetDataLine micLine;
	private SourceDataLine speakerLine;
	private WebSocket webSocket;
	private final JFrame frame = new JFrame("Salaria Voice");
	private final JLabel statusLabel = new JLabel("Connecting…");
	private final JButton talkButton = new JButton("Hold to Talk");
	private final JButton talkKeyButton = new JButton("Talk key: " + KeyEvent.getKeyText(talkKeyCode));

	/**
	 * Falls back to F12 when no key is stored or preference access is denied.
	 */
	private static int readTalkKeyCode() {
		try {
			return Preferences.userNodeForPackage(VoiceClient.class).getInt("pushToTalkKeyCode", KeyEvent.VK_F12);
		} catch(SecurityException e) {
			return KeyEvent.VK_F12;
		}
	}

	/**
	 * A failed save is ignored; the new key still applies for this session because talkKeyCode is
	 * already updated.
	 */
	private static void saveTalkKeyCode(int keyCode) {
		try {
			Preferences.userNodeForPackage(VoiceClient.class).putInt("pushToTalkKeyCode", keyCode);
		} catch(SecurityException ignored) {
		}
	}

	void updateTalkButtonText() {
		String keyText = KeyEvent.getKeyText(talkKeyCode);
		talkKeyButton.setText("Talk key: " + keyText);
		talkButton.setText("Hold to Talk (" + keyText + ")");
	}
	
	/**
	 * The check and the replacement run on the Swing thread so they cannot race. A live client
	 * that is connected or connecting is only brought forward, and the new launch message is
	 * ignored; otherwise the old client is closed and a new one connects.
	 */
	public static void open(String launchMessage) {
		SwingUtilities.invokeLater(() -> {
			if(instance != null && instance.running && (instance.connected || instance.connecting)) {
				instance.frame.setVisible(true);
				instance.frame.toFront();
				return;
			}
			if(instance != null) {
				instance.close();
			}
			instance = new VoiceClient(launchMessage);
		});
	}

	/**
	 * The message is a comma-separated list of Base64url UTF-8 names, and entries that fail to
	 * decode are skipped; a null or empty message yields an empty list, shown as "Not in a party".
	 */
	public static void updateMembers(String message) {
		VoiceClient client = instance;
		if(client == null) {
			return;
		}
		List<String> names = new ArrayList<>();
		if(message != null && !message.isEmpty()) {
			for(String encoded : message.split(",")) {
				try {
					names.add(new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8));
				} catch(IllegalArgumentException ignored) {
				}
			}
		}
		names.sort(String.CASE_INSENSITIVE_ORDER);
		client.setMemberList(names);
	}

	/**
	 * Closing an already closed client returns at once, so repeated calls are harmless.
	 */
	public static void disconnect() {
		SwingUtilities.invokeLater(() -> {
			if(instance != null) {
				instance.close();
			}
		});
	}

	/**
	 * Lets the game forward its own key events; returns true only when the key matched the binding
	 * and was applied, so the caller knows whether to swallow it.
	 */
	public static boolean handleTalkKey(int keyCode, boolean pressed) {
		VoiceClient client = instance;
		if(client == null || !client.running || !client.connected || keyCode != client.talkKeyCode) {
			return false;
		}
		client.setTransmitting(pressed);
		return true;
	}

	public static void stopTalking() {
		VoiceClient client = instance;
		if(client != null) {
			client.setTransmitting(false);
		}
	}
	
	/**
	 * The window is built before the launch message is checked, so any validation or connection
	 * error can be shown in the status label; the catch leaves the window open without a
	 * connection.
	 */
	private VoiceClient(String launchMessage) {
		try {
			frame.setLayout(new BorderLayout(8, 8));
			JPanel form = new JPanel(new GridLayout(0, 1, 6, 6));
			form.add(statusLabel);

			// Stays disabled until the server sends "ready"; each change stops transmitting and
			// sends the selected mode as a JSON text message.
			JComboBox modeBox = new JComboBox<>(new String[] { "Proximity", "Party" });
			modeBox.setEnabled(false);
			form.add(modeBox);
			modeBox.addActionListener(e -> {
				setTransmitting(false);
				if(webSocket != null) {
					webSocket.send("{\"mode\":\"" + (modeBox.getSelectedIndex() == 0 ? "proximity" : "party") + "\"}");
				}
			});

			JTextField playerField = new JTextField(12);
			JPanel inviteRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			inviteRow.add(new JLabel("Player:"));
			inviteRow.add(playerField);
			JButton inviteButton = new JButton("Invite");
			inviteRow.add(inviteButton);
			form.add(inviteRow);
			inviteButton.addActionListener(e -> {
				String player = playerField.getText().trim();
				// Accepts 1 to 12 characters after trimming and rejects line breaks.
				if(player.isEmpty() || player.length() > 12 || player.contains("\n") || player.contains("\r")) {
					statusLabel.setText("Enter a player name (up to 12 characters).");
					return;
				}
				if(ClientRuntime.sendCommand("invite " + player)) {
					statusLabel.setText("Invite sent to " + player + ".");
				} else {
					statusLabel.setText("The game connection is unavailable.");
				}
			});

			memberList.setVisibleRowCount(4);
			JScrollPane memberScroll = new JScrollPane(memberList);
			memberScroll.setPreferredSize(new Dimension(340, 78));
			JPanel memberPanel = new JPanel(new BorderLayout(4, 4));
			memberPanel.add(partyLabel, BorderLayout.NORTH);
			memberPanel.add(memberScroll, BorderLayout.CENTER);
			form.add(memberPanel);

			JPanel partyButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JButton acceptButton = new JButton("Accept Invite");
			JButton refreshButton = new JButton("Refresh Members");
			JButton leaveButton = new JButton("Leave Party");
			partyButtons.add(acceptButton);
			partyButtons.add(refreshButton);
			partyButtons.add(leaveButton);
			form.add(partyButtons);
			acceptButton.addActionListener(e -> partyAction("accept", "Accepting party invite…"));
			refreshButton.addActionListener(e -> partyAction("members", "Refreshing party members…"));
			leaveButton.addActionListener(e -> partyAction("leave", "Leaving party…"));

			talkButton.setEnabled(false);
			form.add(talkButton);
			updateTalkButtonText();

			// Transmission stops before arming the rebind, so the old key no longer needs to be
			// released.
			talkKeyButton.addActionListener(e -> {
				setTransmitting(false);
				waitingForTalkKey = true;
				talkKeyButton.setText("Press a key (Esc cancels)");
				statusLabel.setText("Press a key for push-to-talk. Escape cancels.");
			});
			form.add(talkKeyButton);

			talkButton.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					setTransmitting(true);
				}
				@Override
				public void mouseReleased(MouseEvent e) {
					setTransmitting(false);
				}
			});
			// Space starts transmitting only while this button has focus, but releasing any key
			// stops it.
			talkButton.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_SPACE) {
						setTransmitting(true);
					}
				}
				@Override
				public void keyReleased(KeyEvent e) {
					setTransmitting(false);
				}
			});
			JCheckBox deafenBox = new JCheckBox("Deafen (also mutes microphone)");
			form.add(deafenBox);
			// Queued audio is cleared so stale frames do not play after undeafening; because the
			// flag is set first, setTransmitting forces transmitting off.
			deafenBox.addActionListener(e -> {
				deafened = deafenBox.isSelected();
				setTransmitting(false);
				queues.clear();
			});

			form.add(new JLabel("Hold the selected key in-game or hold Talk to transmit."));
			frame.add(form, BorderLayout.CENTER);
			// Hiding rather than disposing keeps the voice session running after the window is
			// closed; windowClosing also cancels any pending rebind.
			frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent event) {
					waitingForTalkKey = false;
					updateTalkButtonText();
					setTransmitting(false);
				}
			});
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
			frame.setSize(430, 430);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			frame.toFront();
			frame.requestFocus();
			// Only builds the overlay; updateOverlay decides when it is shown.
			showOverlay();

			if(launchMessage == null || !launchMessage.startsWith("salaria-voice:")) {
				throw new IllegalArgumentException("Invalid voice launch message");
			}
			int tokenStart = launchMessage.lastIndexOf('#');
			if(tokenStart <= "salaria-voice:".length() || tokenStart == launchMessage.length() - 1) {
				throw new IllegalArgumentException("Voice session data is missing");
			}
			String url = launchMessage.substring("salaria-voice:".length(), tokenStart);
			String token = launchMessage.substring(tokenStart + 1);
			// Only WSS, or plain WS to the local machine, may carry the token.
			if(!url.startsWith("wss://") && !url.startsWith("ws://localhost:") && !url.startsWith("ws://127.0.0.1:")) {
				throw new IllegalArgumentException("Voice requires WSS, except for local testing");
			}
			connecting = true;
			webSocket = httpClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
				@Override
				public void onOpen(WebSocket ws, Response response) {
					// The token is the first text message sent after the socket opens.
					ws.send("{\"token\":\"" + token + "\"}");
				}
				@Override
				public void onMessage(WebSocket ws, String message) {
					// Audio runs on its own daemon thread because runVoiceSession blocks in its
					// mixing loop; the UI update and the member request are queued on the Swing
					// thread.
					if(message.equals("ready")) {
						SwingUtilities.invokeLater(() -> {
							modeBox.setEnabled(true);
							ClientRuntime.sendCommand("members");
						});
						Thread audio = new Thread(VoiceClient.this::runVoiceSession, "voice-audio");
						audio.setDaemon(true);
						audio.start();
					}
				}
				@Override
				public void onMessage(WebSocket ws, ByteString payload) {
					// A packet is an 8-byte little-endian header (int source id, float gain)
					// followed by 320 little-endian samples; any other size is dropped, as is
					// everything received while deafened.
					if(!running || deafened || payload.size() != 8 + 640) {
						return;
					}
					ByteBuffer in = ByteBuffer.wrap(payload.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
					int sourceId = in.getInt();
					float gain = in.getFloat();
					if(!Float.isFinite(gain)) {
						return;
					}
					// Gain is clamped to 0..1 after NaN and infinities are rejected; for example,
					// a sample of 1000 at gain 0.5 becomes 500, stored low byte first.
					gain = Math.max(0f, Math.min(1f, gain));
					byte[] pcm = new byte[640];
					for(int i = 0; i < 320; i++) {
						// Scale each sample by the gain the server sent.
						short sample = (short)(in.getShort() * gain);
						pcm[i * 2] = (byte)sample;
						pcm[i * 2 + 1] = (byte)(sample >> 8);
					}
					ArrayBlockingQueue<byte[]> queue = queues.computeIfAbsent(sourceId, id -> new ArrayBlockingQueue<>(5));
					// When five frames are already queued, the oldest is dropped, so playback
					// delay for one source stays bounded.
					if(!queue.offer(pcm)) {
						queue.poll();
						queue.offer(pcm);
					}
				}
				@Override
				public void onFailure(WebSocket ws, Throwable t, Response response) {
					// Runs on an OkHttp thread; the message is shown only when the failure did not
					// come from close.
					connecting = false;
					connected = false;
					setTransmitting(false);
					if(running) {
						showMessage("Voice connection failed" + (response == null ? " (" + t.getClass().getSimpleName() + ")" : " (HTTP " + response.code() + ")") + ". Use ::voice to retry.");
					}
				}
				@Override
				public void onClosed(WebSocket ws, int code, String reason) {
					connecting = false;
					connected = false;
					setTransmitting(false);
					if(running) {
						showMessage("Voice disconnected (" + code + "): " + (reason.isEmpty() ? "Connection closed" : reason) + ". Use ::voice to reconnect.");
					}
				}
				@Override
				public void onClosing(WebSocket ws, int code, String reason) {
					// Answering with the same code completes the close handshake, after which
					// onClosed reports the disconnect.
					ws.close(code, null);
				}
			});
		} catch(Exception e) {
			connecting = false;
			showMessage("Unable to open voice: " + e.getMessage());
		}
	}

	private void partyAction(String command, String status) {
		if(ClientRuntime.sendCommand(command)) {
			statusLabel.setText(status);
		} else {
			statusLabel.setText("The game connection is unavailable.");
		}
	}

	/**
	 * The list is built on the caller's thread, and the model is updated on the Swing thread.
	 */
	private void setMemberList(List<String> names) {
		SwingUtilities.invokeLater(() -> {
			memberModel.clear();
			for(String name : names) {
				memberModel.addElement(name);
			}
			partyLabel.setText(names.isEmpty() ? "Not in a party" : "Party members (" + names.size() + ")");
		});
	}

	private void showOverlay() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 7, 5));
		panel.setBackground(new Color(44, 35, 35));
		panel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(new Color(180, 45, 45), 2),
			BorderFactory.createEmptyBorder(1, 5, 1, 8)));
		JLabel dot = new JLabel("●");
		dot.setForeground(new Color(255, 65, 65));
		JLabel transmitting = new JLabel("Transmitting");
		transmitting.setForeground(Color.WHITE);
		panel.add(dot);
		panel.add(transmitting);
		overlay.setContentPane(panel);
		// Not focusable, so showing the overlay never takes keyboard focus from the game.
		overlay.setFocusableWindowState(false);
		overlay.setAlwaysOnTop(true);
		overlay.pack();
	}

	/**
	 * The flag is set at once on the caller's thread so the capture thread sees it on its next
	 * frame; the label and the overlay follow later on the Swing thread.
	 */
	void setTransmitting(boolean value) {
		// Deafen always overrides push-to-talk.
		transmitting = value && running && connected && !deafened;
		SwingUtilities.invokeLater(() -> {
			if(running && connected) {
				statusLabel.setText(transmitting
					? "Transmitting — release Talk or " + KeyEvent.getKeyText(talkKeyCode) + " to mute"
					: "Connected — microphone muted. Hold Talk or " + KeyEvent.getKeyText(talkKeyCode) + " to transmit.");
			}
			updateOverlay();
		});
	}

	private void updateOverlay() {
		// Captured now, so the overlay reflects the state at call time even though positioning
		// runs in a later Swing pass.
		boolean show = running && connected && transmitting && !deafened;
		SwingUtilities.invokeLater(() -> {
			if(!show) {
				overlay.setVisible(false);
				return;
			}
			try {
				Component gameWindow = ClientRuntime.gameWindow;
				if(gameWindow != null && gameWindow.isShowing()) {
					// Places the overlay 18 px in from the right edge and 42 px up from the bottom
					// of the game window; without a showing game window it sits just below the
					// right edge of this frame.
					Point topLeft = gameWindow.getLocationOnScreen();
					overlay.setLocation(topLeft.x + gameWindow.getWidth() - overlay.getWidth() - 18,
						topLeft.y + gameWindow.getHeight() - overlay.getHeight() - 42);
				} else {
					overlay.setLocation(frame.getX() + frame.getWidth() - overlay.getWidth(), frame.getY() + frame.getHeight());
				}
			} catch(IllegalComponentStateException ignored) {
				// getLocationOnScreen throws if the window stops showing after the check, so the
				// overlay falls back to centering on the frame.
				overlay.setLocationRelativeTo(frame);
			}
			overlay.setVisible(true);
		});
	}
	
	/**
	 * The lines use 3200-byte buffers, which is 100 ms at 32000 bytes per second. Opening holds
	 * the monitor shared with close and rechecks running, so close cannot slip in and miss a line
	 * that is opened afterwards.
	 */
	void runVoiceSession() {
		if(!running) {
			return;
		}
		try {
			synchronized(this) {
				if(!running) {
					return;
				}
				micLine = AudioDevices.microphone(AUDIO_FORMAT);
				micLine.open(AUDIO_FORMAT, 3200);
				speakerLine = AudioDevices.speaker(AUDIO_FORMAT);
				speakerLine.open(AUDIO_FORMAT, 3200);
				micLine.start();
				speakerLine.start();
			}
			// Connected is set only after both lines work, so the talk key and the overlay become
			// active only with working audio.
			SwingUtilities.invokeLater(() -> {
				connected = true;
				connecting = false;
				statusLabel.setText("Connected — microphone muted. Hold Talk or " + KeyEvent.getKeyText(talkKeyCode) + " to transmit.");
				talkButton.setEnabled(true);
				updateOverlay();
			});
			Thread capture = new Thread(() -> {
				byte[] buffer = new byte[640];
				while(running) {
					int read = micLine.read(buffer, 0, buffer.length);
					// Only send microphone audio while Talk is held.
					if(read != buffer.length || !transmitting || deafened) {
						continue;
					}
					// Frames are dropped while OkHttp holds 6400 or more unsent bytes (ten frames,
					// 200 ms), so delay cannot build up.
					if(webSocket != null && webSocket.queueSize() < 6400) {
						webSocket.send(ByteString.of(buffer));
					}
				}
			}, "voice-capture");
			capture.setDaemon(true);
			capture.start();

			byte[] output = new byte[640];
			// Each pass takes at most one frame per source, and the speaker write blocks until
			// there is room, pacing the loop at about 20 ms; with no sources it writes silence.
			while(running) {
				int[] mixed = new int[320];
				for(var entry : queues.entrySet()) {
					byte[] pcm = entry.getValue().poll();
					if(pcm == null) {
						// The two-argument remove deletes the entry only if it still maps to this
						// queue, so a queue recreated by the receive handler in the meantime is
						// kept.
						queues.remove(entry.getKey(), entry.getValue());
						continue;
					}
					for(int i = 0; i < 320; i++) {
						// Masking the low byte and shifting the signed high byte rebuilds a signed
						// little-endian sample.
						mixed[i] += (short)((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
					}
				}
				for(int i = 0; i < 320; i++) {
					// Sums are clamped to 16 bits, so 30000 plus 10000 gives 40000 and plays as
					// 32767; while deafened, silence is written.
					int value = deafened ? 0 : Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed[i]));
					output[i * 2] = (byte)value;
					output[i * 2 + 1] = (byte)(value >> 8);
				}
				speakerLine.write(output, 0, output.length);
			}
		} catch(Exception e) {
			connecting = false;
			connected = false;
			setTransmitting(false);
			if(running) {
				showMessage("Microphone/speaker unavailable. Check system audio permissions.");
			}
		}
	}
	
	/**
	 * Re-shows a hidden frame, re-adding the status label if the content pane is empty, and then
	 * disables talking.
	 */
	void showMessage(String message) {
		SwingUtilities.invokeLater(() -> {
			if(!frame.isVisible()) {
				if(frame.getContentPane().getComponentCount() == 0) {
					frame.setLayout(new GridLayout(0, 1, 8, 8));
					frame.add(statusLabel);
				}
				frame.setSize(390, 240);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
			transmitting = false;
			talkButton.setEnabled(false);
			statusLabel.setText(message);
			frame.toFront();
			frame.requestFocus();
		});
	}
	
	/**
	 * Holds the same monitor as device setup and does nothing once running is false, so repeated
	 * calls are harmless.
	 */
	private synchronized void close() {
		if(!running) {
			return;
		}
		running = false;
		connecting = false;
		connected = false;
		transmitting = false;
		waitingForTalkKey = false;
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
		overlay.setVisible(false);
		overlay.dispose();
		if(micLine != null) {
			micLine.stop();
			micLine.close();
		}
		if(speakerLine != null) {
			speakerLine.stop();
			speakerLine.close();
		}
		if(webSocket != null) {
			webSocket.close(1000, "Disconnected");
		}
		// Stop OkHttp's worker threads and drop pooled connections.
		httpClient.dispatcher().executorService().shutdown();
		httpClient.connectionPool().evictAll();
		frame.dispose();
	}
}
