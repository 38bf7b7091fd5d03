/*
 * Plays MIDI file bytes through a Java Sound sequencer whose events pass through send, where the
 * VolumeController base may consume three-byte messages before the rest reach the system receiver.
 * The constructor opens both devices into static fields shared by all instances. remove closes
 * them and sets them to null, after which the null-guarded methods do nothing.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;

public class MidiPlayer extends VolumeController implements Receiver {

	private static Receiver receiver = null;
	private static Sequencer sequencer = null;

	@Override
	public void transfer(int volume,
			byte[] sequenceBytes, int pan, boolean loop) {
		if (sequencer != null) {
			try {
				// Any parse or device failure here is swallowed, so playback simply does not
				// start.
				Sequence sequence = MidiSystem.getSequence(new ByteArrayInputStream(sequenceBytes));
				sequencer.setSequence(sequence);
				// A loop count of zero plays the sequence once with no repeats.
				sequencer.setLoopCount(loop ? Sequencer.LOOP_CONTINUOUSLY : 0);
				setAttenuatedVolume(0, volume, -1L);
				sequencer.start();
			} catch (Exception e) {}
		}
	}

	@Override
	public void stop() {
		if (sequencer != null) {
			sequencer.stop();
			resetAll(-1L);
		}
	}

	@Override
	public synchronized void send(MidiMessage message, long timeStamp) {
		// Messages the base class does not consume are forwarded to the output receiver
		byte[] messageBytes = message.getMessage();
		// Short messages, such as two-byte program changes, skip setVolume, and checking the
		// length first guarantees indexes 1 and 2 exist.
		if (messageBytes.length < 3 || !setVolume(messageBytes[0] & 0xFF,
				messageBytes[1], messageBytes[2], timeStamp)) {
			receiver.send(message, timeStamp);
		}
	}

	public MidiPlayer() {
		try {
			receiver = MidiSystem.getReceiver();
			// Passing false leaves the sequencer unconnected to the default synthesizer, and the
			// transmitter is wired to this object before open, so every event reaches send.
			sequencer = MidiSystem.getSequencer(false);
			sequencer.getTransmitter().setReceiver(this);
			sequencer.open();
			resetAll(-1L);
		} catch (Exception e) {
			ErrorReporter.report("MIDI is not available: " + e);
		}
	}

	@Override
	public void remove() {
		if (sequencer != null) {
			sequencer.close();
			sequencer = null;
		}
		if (receiver != null) {
			receiver.close();
			receiver = null;
		}
	}

	@Override
	public void close() {
		/*
		 * receiver and sequencer are released in remove()
		 */
	}

	@Override
	public void setLevel(int volume) {
		if (sequencer != null) {
			setMasterVolume(volume, -1L);
		}
	}

	@Override
	public synchronized void configure(int kind, int value) {
		if (sequencer != null) {
			setAttenuatedVolume(value, kind, -1L);
		}
	}

	@Override
	public void sendMessage(int status, int data1, int data2, long delayInTicks) {
		try {
			ShortMessage message = new ShortMessage();
			message.setMessage(status, data1, data2);
			receiver.send(message, delayInTicks);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMode(int level) {
		// Levels above -90 stop playback, while -90 or lower leaves it running.
		if (level > -90) {
			stop();
		}
	}
}
