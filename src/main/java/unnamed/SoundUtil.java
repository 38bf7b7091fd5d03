/*
 * Drives client audio through shared static state. Music moves through a three-step state machine,
 * and up to 50 sound effects wait in parallel arrays until they are played. Callers run init to
 * install the player, then playMusic to set the stream format, create two mixer tasks and store
 * the archives. On each tick, processSounds fades the current track and pumps the tasks, loadMusic
 * builds and starts a queued track once it is ready, and updateEffects counts down queued effects,
 * scales them by distance from the local player and hands them to the router. The music setters
 * only record a request in the state fields, and the tick methods act on it later.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

public class SoundUtil {
	
    /**
     * Mixer task in slot 0, playing soundChannel; loadMusic starts it again after a one-off track
     * from startMusic has loaded.
     */
    public static SoundTask soundTask;
    /**
     * Mixer task in slot 1, playing soundRouter, which receives every effect stream built in
     * updateEffects.
     */
    public static SoundTask soundTaskAlt;
    protected static Archive soundArchive;
    protected static Archive musicArchive;
    protected static Archive animationArchive;
    /**
     * Track id last passed to setMusicTrack, or -1; it is replayed from musicArchive when a
     * one-off track ends or when music volume rises from 0.
     */
    public static int requestedMusic;
    public static SoundBuffer soundBuffer;
    protected static int streamChannels;
    protected static int sampleRate;
    public static SoundChannel soundChannel;
    protected static Archive sfxArchive;
    /**
     * Music patch being built while musicState is 2; it is reset whenever a load finishes or
     * fails, so the next request starts afresh.
     */
    protected static MusicPatch soundOutput;
    public static Archive musicContainer;
    public static boolean looping;
    public static int musicTrack;
    public static int musicId;
    /**
     * Volume the queued track starts at; while a change is pending, setStreamVolume writes here
     * instead of to the channel.
     */
    protected static int musicLevel;
    public static boolean stereo;
    protected static SoundPlayer soundPlayer;
    /**
     * Amount subtracted from the stream volume on each processSounds call while fading: with 2, a
     * fade from 255 takes up to 128 calls, and with 10000 the volume drops to 0 in one call.
     */
    public static int fadeFrames;
    public static SoundRouter soundRouter;
    /**
     * True while a one-off track from startMusic plays; it stops setMusicTrack from switching
     * tracks and makes updateEffects restore requestedMusic when the track ends.
     */
    public static boolean musicPlaying;
    /**
     * Ticks until each effect plays, lowered by one on every updateEffects call; -100 marks an
     * effect as done, and any entry below -10 is removed.
     */
    public static int[] effectDelays;
    public static int[] effectLoops;
    /**
     * The low five bits minus one give an inner radius, in 128-unit tiles, within which a
     * positional effect plays at full sound volume; a value of 3 gives 256 units.
     */
    private static int[] effectVolumes;
    public static SoundBank soundBank;
    public static int effectCount;
    public static int[] effectIds;
    public static SoundEffect[] effects;
    /** Packed as range + (regionY << 8) + (regionX << 16), or 0 for a non-positional effect. */
    public static int[] effectPositions;
    
    static {
        // All effect arrays share a capacity of 50, and each queue method checks effectCount
        // against it before writing the same index in every array.
        requestedMusic = -1;
        musicPlaying = false;
        effectCount = 0;
        effectIds = new int[50];
        effectLoops = new int[50];
        effectDelays = new int[50];
        effectVolumes = new int[50];
        effectPositions = new int[50];
        effects = new SoundEffect[50];
    }
    
    /**
     * Queues the "scape main" track from musicArchive at full level 255 with a slow fade when
     * vibrationEnabled is false; otherwise it queues nothing, so the fade ends in idle.
     */
    public static void update() {
        if (!GameConfig2.vibrationEnabled) {
            Archive archive = musicArchive;
            int groupId = archive.getGroupId("scape main");
            int fileId = archive.getFileId(groupId, "");
            musicState = 1;
            musicContainer = archive;
            musicId = groupId;
            musicTrack = fileId;
            musicLevel = 255;
            looping = false;
            fadeFrames = 2;
        } else {
            musicState = 1;
            musicContainer = null;
            musicId = -1;
            musicTrack = -1;
            musicLevel = 0;
            looping = false;
            fadeFrames = 2;
        }
    }

    /**
     * Fades the current track out with no follow-up, since a null container makes processSounds
     * settle in state 0.
     */
    public static void clear() {
        musicState = 1;
        musicContainer = null;
        musicId = -1;
        musicTrack = -1;
        musicLevel = 0;
        looping = false;
        fadeFrames = 2;
    }

    /**
     * Called repeatedly while musicState is 2; it keeps soundOutput and soundBank across calls
     * until the channel reports that the patch is ready.
     */
    public static void loadMusic() {
        boolean loaded = false;
        try {
            if (musicState == 2) {
                if (soundOutput == null) {
                    soundOutput = MusicPatch.create(musicContainer, musicId, musicTrack);
                    if (soundOutput == null) {
                        // The patch is not available yet; no state changes, so the next call tries
                        // again.
                        return;
                    }
                }
                if (soundBank == null) {
                    soundBank = new SoundBank(effectArchive, animationArchive);
                }
                // When the patch is not ready, state 2 stays in place and later calls keep
                // polling.
                if (soundChannel.isReady(soundOutput, sfxArchive, soundBank, 22050)) {
                    soundChannel.clearAll();
                    soundChannel.setPcmStreamVolume(musicLevel);
                    soundChannel.setTrack(soundOutput, looping);
                    musicState = 0;
                    // Dropping the built objects makes a later request rebuild them for its own
                    // track.
                    soundOutput = null;
                    soundBank = null;
                    musicContainer = null;
                    loaded = true;
                }
            }
        } catch (Exception e) {
            // Any failure abandons the request and returns to idle instead of retrying on every
            // call.
            e.printStackTrace();
            soundChannel.clear();
            musicState = 0;
            soundOutput = null;
            soundBank = null;
            musicContainer = null;
        }
        // Only a one-off track from startMusic restarts the music task here.
        if (loaded && musicPlaying && soundTask != null) {
            soundTask.start();
        }
    }

    /**
     * Pumps the effect task before the music task; either one is null until playMusic has run.
     */
    public static final void updateSoundTasks() {
        if (soundTaskAlt != null) {
            soundTaskAlt.pump();
        }
        if (soundTask != null) {
            soundTask.pump();
        }
    }
    
    /**
     * Queues an effect at a packed position (see effectPositions); it is dropped when the area
     * volume preference is 0, loops is not positive, or all 50 slots are taken.
     */
    public static void queueSound(int id, int loops, int delay, int position) {
        if (ClientRuntime.client.getPreferences().getAreaSoundEffectVolume() != 0 && loops > 0) {
            if (effectCount < 50) {
                effectIds[effectCount] = id;
                effectLoops[effectCount] = loops;
                effectDelays[effectCount] = delay;
                effectVolumes[effectCount] = 0;
                effects[effectCount] = null;
                effectPositions[effectCount] = position;
                effectCount++;
            }
        }
    }
    
	/**
	 * Returns how many bits are needed to hold i. For 5 the steps give i=1, k=2, then i=0, k=3, so
	 * the result is 3; 0 gives 0, and any negative value gives 32.
	 */
	protected static int bitLength(int i) {
		int k = 0;

		if ((i < 0) || (i >= 65536)) {
			i >>>= 16;
			k += 16;
		}

		if (i >= 256) {
			i >>>= 8;
			k += 8;
		}

		if (i >= 16) {
			i >>>= 4;
			k += 4;
		}

		if (i >= 4) {
			i >>>= 2;
			k += 2;
		}

		if (i >= 1) {
			i >>>= 1;
			k++;
		}

		return i + k;
	}

    /**
     * Cuts the channel at once and sets state 1 with no container, so the next processSounds step
     * goes to idle instead of loading a track.
     */
    protected static void stopMusic() {
        soundChannel.clear();
        musicState = 1;
        musicContainer = null;
    }

    /**
     * Plays a one-off track from soundArchive, cutting in at once, and sets musicPlaying so the
     * requested track comes back when it finishes.
     */
    public static void startMusic(int id) {
        if (GameConfig2.musicVolume != 0 && id != -1) {
            playTrack(soundArchive, id, 0, GameConfig2.musicVolume, false);
            musicPlaying = true;
        }
    }
    
    /**
     * When the flag becomes false, the named track starts from musicArchive at level 255; when it
     * becomes true, music stops.
     */
    public static void toggleVibration() {
        GameConfig2.vibrationEnabled = !GameConfig2.vibrationEnabled;
        if (!GameConfig2.vibrationEnabled) {
            Archive archive = musicArchive;
            int groupId = archive.getGroupId("scape main");
            playTrack(archive, groupId, archive.getFileId(groupId, ""), 255, false);
        } else {
            stopMusic();
        }
    }
    
    /**
     * Clears the queued track, the requested track and the one-off flag before cutting the
     * channel, so nothing resumes after logout.
     */
    public static void logout() {
        musicState = 1;
        musicContainer = null;
        musicId = -1;
        musicTrack = -1;
        musicLevel = 0;
        looping = false;
        fadeFrames = 2;
        requestedMusic = -1;
        musicPlaying = false;
        stopMusic();
    }
    
    protected static final void setSoundPlayer(SoundPlayer soundPlayer) {
        SoundUtil.soundPlayer = soundPlayer;
	}
	
	/**
	 * Clamps to 0..255 and acts only on a change; the stored volume is updated last because the
	 * branches compare against the old value.
	 */
	public static final void setMusicVolume(int volume) {		
		int volumeLevel = Math.min(Math.max(volume, 0), 255);
		if (volumeLevel != GameConfig2.musicVolume) {
			// Raising the volume from 0 restarts the requested track at the new level, since it
			// was stopped when the volume reached 0.
			if (GameConfig2.musicVolume == 0 && requestedMusic != -1) {
				playTrack(musicArchive, requestedMusic, 0, volumeLevel, false);
				musicPlaying = false;
			} else if (volumeLevel == 0) {
				stopMusic();
				musicPlaying = false;
			} else {
				setStreamVolume(volumeLevel);
			}
			GameConfig2.musicVolume = volumeLevel;
		}
	}
	
	/**
	 * While a track is fading or loading, the level is kept for loadMusic to apply; in idle it
	 * goes straight to the live stream.
	 */
	protected static void setStreamVolume(int streamVolume) {
		if (musicState != 0) {
			musicLevel = streamVolume;
		} else {
			soundChannel.setPcmStreamVolume(streamVolume);
		}
	}

	/**
	 * Clamped to 0..127; a value of 0 makes every queue method drop non-positional effects.
	 */
	public static final void setEffectVolume(int volume) {
		GameConfig2.effectVolume = Math.min(Math.max(volume, 0), 127);
	}

	public static final void setSoundVolume(int volume) {
		GameConfig2.soundVolume = Math.min(Math.max(volume, 0), 127);
	}

	/**
	 * Records a request and sets state 1 with a 10000 step, so processSounds silences the old
	 * track in one call before loadMusic builds this one.
	 */
	protected static void playTrack(Archive archive, int id, int track, int level, boolean looping) {
		musicState = 1;
		musicContainer = archive;
		musicId = id;
		musicTrack = track;
		musicLevel = level;
		SoundUtil.looping = looping;
		fadeFrames = 10000;
	}

	/**
	 * Queues a non-positional effect with position 0; it is skipped when the effect volume is 0,
	 * loops is 0, or the queue is full.
	 */
	public static void queueSoundEffect(int id, int loops, int delay) {
		if (GameConfig2.effectVolume == 0) {
			return;
		}
		if (loops == 0) {
			return;
		}
		if (effectCount >= 50) {
			return;
		} else {
			effectIds[effectCount] = id;
			effectLoops[effectCount] = loops;
			effectDelays[effectCount] = delay;
			effectVolumes[effectCount] = 0;
			effects[effectCount] = null;
			effectPositions[effectCount] = 0;
			effectCount++;
			return;
		}
	}
    
    /**
     * Each call moves every queued effect one tick along, then checks whether a one-off track has
     * ended.
     */
    public static final void updateEffects() {
        for (int i = 0; i < effectCount; i++) {
            effectDelays[i]--;
            if (effectDelays[i] >= -10) {
                SoundEffect effect = effects[i];
                if (effect == null) {
                    // If the effect cannot be loaded yet, the entry is retried on later ticks
                    // until its delay falls below -10 and it is removed.
                    effect = SoundEffect.load(effectArchive, effectIds[i], 0);
                    if (effect == null) {
                        continue;
                    }
                    // alignTones adds its returned value to the remaining delay when the effect is
                    // first loaded.
                    effectDelays[i] += effect.alignTones();
                    effects[i] = effect;
                }
                if (effectDelays[i] < 0) {
                    int volume;
                    if (effectPositions[i] != 0) {
                        // The low byte of the position is the range in tiles, and the regions are
                        // measured from tile centres (region * 128 + 64).
                        int gap = (effectPositions[i] & 0xff) * 128;
                        int dx = ((effectPositions[i] >> 16 & 0xff) * 128 + 64) - ClientRuntime.localPlayer.x;
                        if (dx < 0) {
                            dx = -dx;
                        }
                        int dy = ((effectPositions[i] >> 8 & 0xff) * 128 + 64) - ClientRuntime.localPlayer.y;
                        if (dy < 0) {
                            dy = -dy;
                        }
                        // Manhattan distance to the player minus one tile; effects beyond the
                        // range are marked done without playing.
                        int dist = dx + dy - 128;
                        if (dist > gap) {
                        
                            effectDelays[i] = -100;
                        
                            continue;
                        }
                        if (dist < 0) {
                            dist = 0;
                        }
                        int innerRadius = Math.max((effectVolumes[i] & 0x1f) - 1, 0) * 128;
                        if (innerRadius < gap) {
                            // Linear fall-off between the inner radius and the range. With range 5
                            // (gap 640), inner 256 and dist 448: (640-448)/(640-256) = 0.5 times
                            // soundVolume.
                            volume = (int) (Math.min(Math.max((float) (gap - dist) / (gap - innerRadius), 0.0F), 1.0F) * GameConfig2.soundVolume);
                        } else {
                            volume = GameConfig2.soundVolume;
                        }
                    } else {
                        volume = GameConfig2.effectVolume;
                    }
                    if (volume > 0) {
                        RawSoundStream r = RawSoundStream.create(effect.toRawSound().copy(soundBuffer), 100, volume);
                        // The stream loops one time fewer than the queued count, so loops = 1
                        // plays once.
                        r.setNumLoops(effectLoops[i] - 1);
                        soundRouter.play(r);
                    }
                    // Marks the entry done; after about ten more ticks it drops below -10 and is
                    // removed.
                    effectDelays[i] = -100;
                }
            } else {
                // Shifts every later entry down one slot and decrements i, so the entry moved into
                // slot i is processed on this same pass.
                effectCount--;
                for (int k1 = i; k1 < effectCount; k1++) {
                    effectIds[k1] = effectIds[k1 + 1];
                    effects[k1] = effects[k1 + 1];
                    effectLoops[k1] = effectLoops[k1 + 1];
                    effectVolumes[k1] = effectVolumes[k1 + 1];
                    effectDelays[k1] = effectDelays[k1 + 1];
                    effectPositions[k1] = effectPositions[k1 + 1];
                }
                i--;
            }
        }
        // The one-off track counts as finished only when idle and the channel is inactive; the
        // requested track then starts if music volume allows.
        if (musicPlaying) {
            boolean playing;
            if (musicState != 0) playing = true;
            else {
                playing = soundChannel.isActive();
            }
            if (!playing) {
                if (GameConfig2.musicVolume != 0 && requestedMusic != -1) {
                    playTrack(musicArchive, requestedMusic, 0, GameConfig2.musicVolume, false);
                }
                musicPlaying = false;
            }
        }
    }
    
    /**
     * Marks the stream and all its sub-streams inactive, depth first, and rewinds any source to
     * position 0.
     */
    protected static final void recycleStream(PcmStream stream) {
        stream.active = false;
        if (stream.source != null) {
            stream.source.position = 0;
        }
        for (PcmStream child = stream.firstSubStream(); child != null; child = stream.nextSubStream()) {
            recycleStream(child);
        }
    }
    
    /**
     * Reverses the lowest size bits of number. For number=6 (110) and size 3, out becomes 0, then
     * 1, then 3 (011).
     */
    protected static int reverseBits(int number, int size) {
        int out = 0;
        while (size > 0) {
            out = out << 1 | number & 1;
            number >>>= 1;
            --size;
        }
        return out;
    }
    
	/**
	 * Rates outside 8000..48000 are rejected; this must run before createSoundTask, which reads
	 * stereo and streamChannels.
	 */
	protected static final void setStreamFormat(int sampleRate, boolean stereo, int streamChannels) {
		if ((sampleRate < 8000) || (sampleRate > 48000)) {
			throw new IllegalArgumentException();
		}

		SoundUtil.sampleRate = sampleRate;
		SoundUtil.stereo = stereo;
		SoundUtil.streamChannels = streamChannels;
	}

    /**
     * Index selects slot 0 or 1 in the shared system thread, and bufferSize is raised to at least
     * 256.
     */
    protected static final SoundTask createSoundTask(int index, int bufferSize) {
        if (index >= 0 && index < 2) {
            if (bufferSize < 256) {
                bufferSize = 256;
            }
            try {
                SoundTask task = soundPlayer.createTask();
                task.buffer = new int[256 * (stereo ? 2 : 1)];
                task.pendingLength = bufferSize;
                task.init();
                // Rounds down to a multiple of 1024 and adds 1024, capped at 16384: 2048 gives
                // 3072, and 22050 gives 22528, capped to 16384.
                task.capacity = (bufferSize & ~0x3ff) + 1024;
                if (task.capacity > 16384) {
                    task.capacity = 16384;
                }
                task.open(task.capacity);
                // The first task created with streamChannels > 0 starts a single thread that runs
                // the system every 10 ms.
                if (streamChannels > 0 && SoundTask.system == null) {
                    SoundTask.system = new SoundSystemThread();
                    SoundTask.executor = Executors.newScheduledThreadPool(1);
                    SoundTask.executor.scheduleAtFixedRate(SoundTask.system, 0L, 10L, TimeUnit.MILLISECONDS);
                }
                if (SoundTask.system != null) {
                    if (SoundTask.system.tasks[index] != null) {
                        throw new IllegalArgumentException();
                    }
                    SoundTask.system.tasks[index] = task;
                }
                return task;
            } catch (Throwable e) {
                return new SoundTask();
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Zeroes length ints from offset, eight at a time, then the remainder. For offset 0 and length
     * 10, the first loop clears 0..7 and the second clears 8 and 9.
     */
    protected static void clearBuffer(int[] buffer, int offset, int length) {
        int end = length + offset - 7;
        while (offset < end) {
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
            buffer[offset++] = 0;
        }
        end += 7;
        while (offset < end) {
            buffer[offset++] = 0;
        }
    }
    
    /**
     * Sets up both mixers: music plays through soundChannel on task 0, and effects play through
     * soundRouter on task 1.
     */
    public static void playMusic(boolean stereo, Archive effectArchive, Archive musicArchive, Archive soundArchive, Archive animationArchive, Archive sfxArchive) {
    	
    	// Must come first, because createSoundTask reads stereo and streamChannels, and the sound
    	// buffer below reads sampleRate.
    	SoundUtil.setStreamFormat(22050, stereo, 2);
		SoundChannel channel = new SoundChannel();
		channel.configure(9, 128);
		SoundUtil.soundTask = SoundUtil.createSoundTask(0, 22050);
		SoundUtil.soundTask.setCurrent(channel);
		SoundUtil.effectArchive = effectArchive;
		SoundUtil.musicArchive = musicArchive;
		SoundUtil.soundArchive = soundArchive;
	    SoundUtil.animationArchive = animationArchive;
		SoundUtil.sfxArchive = sfxArchive;
		SoundUtil.soundChannel = channel;
		SoundUtil.soundTaskAlt = SoundUtil.createSoundTask(1, 2048);
		SoundUtil.soundRouter = new SoundRouter();
		SoundUtil.soundTaskAlt.setCurrent(soundRouter);
		SoundUtil.soundBuffer = new SoundBuffer(22050, sampleRate);
    }
    
    /**
     * Picks one entry from the animation's sound list for id and queues it with that entry's range
     * and volume.
     */
    @SuppressWarnings("unchecked")
    public static void queueAnimationEffect(AnimationTable animationTable, int id, int gameX, int gameY, Actor2 actor) {
        if (effectCount >= 50 || animationTable.getSoundEffects() == null) {
            return;
        }
        List<SoundEffectEntry> sounds = (List<SoundEffectEntry>) animationTable.getSoundEffects().get(id);
        if (sounds == null || sounds.isEmpty()) {
            return;
        }
        SoundEffectEntry selectedEntry = sounds.get(0);
        if (sounds.size() > 1) {
            // Weighted pick: each entry covers [total, total + weight). With weights 30 and 70,
            // seed 25 picks the first and seed 60 the second; if no range holds the seed, nothing
            // is queued.
            int randomSeed = ThreadLocalRandom.current().nextInt(1, 101);
            int totalWeight = 0;
            SoundEffectEntry nextSound = null;
            for (SoundEffectEntry soundEntry : sounds) {
                int weightThreshold = totalWeight + soundEntry.getWeight();
                if (totalWeight <= randomSeed && randomSeed < weightThreshold) {
                    nextSound = soundEntry;
                    break;
                }
                totalWeight = weightThreshold;
            }
            if (nextSound == null) {
                return; // The total of all sound effect weights do not equal 100.
            }
            selectedEntry = nextSound;
        }
        int range = selectedEntry.getRange();
        int rangeMask = range & 0x1f;
        // Positional entries (low five bits of range set) need sound volume, and the others need
        // effect volume.
        if (rangeMask > 0 && GameConfig2.soundVolume == 0 || rangeMask == 0 && GameConfig2.effectVolume == 0) {
            return;
        }
        boolean isMyPlayer = actor == ClientRuntime.localPlayer;
        // Non-positional sounds play only for the local player's own animations.
        if (range == 0 && !isMyPlayer) {
            return;
        }
        int newIndex = effectCount++;
        effectIds[newIndex] = selectedEntry.getSoundId();
        // getDelay supplies the loop count, at least 1, and the volume field becomes the inner
        // radius that updateEffects reads.
        effectLoops[newIndex] = Math.max(selectedEntry.getDelay(), 1);
        effectDelays[newIndex] = 0;
        effectVolumes[newIndex] = selectedEntry.getVolume();
        effects[newIndex] = null;
        if (range == 0) {
            effectPositions[newIndex] = 0;
        } else {
            // Converts world coordinates to tiles, e.g. gameX 3264 gives (3264-64)/128 = 25, and
            // packs them as described for effectPositions.
            int regX = (gameX - 64) / 128;
            int regY = (gameY - 64) / 128;
            effectPositions[newIndex] = range + (regY << 8) + (regX << 16);
        }
    }
    
    /**
     * Decodes one packed sound code per animation frame and queues it; frames outside the table or
     * with code 0 queue nothing.
     */
    public static void queueAnimationSound(AnimationTable animationTable, int id, int gameX, int gameY, Actor2 actor) {
        if (effectCount >= 50 || animationTable.getSoundCodes() == null) {
            return;
        }
        if (id >= animationTable.getSoundCodes().length) {
            return;
        }
        // Code layout: the low four bits are the range, bits 4-6 the loops, and bits 8 up the
        // sound id. 0x1235 gives range 5, loops 3 and id 18.
        int type = animationTable.getSoundCodes()[id] & 0xf;
        if (type > 0 && GameConfig2.soundVolume == 0 || type == 0 && GameConfig2.effectVolume == 0) {
            return;
        }
        int sound = animationTable.getSoundCodes()[id];
        boolean isMyPlayer = actor == ClientRuntime.localPlayer;
        // A zero code means the frame has no sound.
        if (sound != 0) {
            if ((sound & 0xf) == 0) {
                if (!isMyPlayer) {
                    return;
                }
                effectPositions[effectCount] = 0;
            } else {
                int regX = (gameX - 64) / 128;
                int regY = (gameY - 64) / 128;
                effectPositions[effectCount] = (sound & 0xf) + (regY << 8) + (regX << 16);
            }
            int soundId = sound >> 8;
            int loops = sound >> 4 & 7;
            effectIds[effectCount] = soundId;
            System.out.println("playAnimationSound - " + soundId);

            effectLoops[effectCount] = Math.max(loops, 1);
            effectDelays[effectCount] = 0;
            effectVolumes[effectCount] = 0;
            effects[effectCount] = null;
            effectCount++;
        }
    }
    
	/**
	 * Drops every queued effect; the array contents are overwritten by the next queue calls.
	 */
	public static void clearEffects() {
		effectCount = 0;
	}
    
    /**
     * Must run before playMusic, since createSoundTask asks this player for its tasks.
     */
    public static void init() {
        setSoundPlayer(new DefaultSoundPlayer());
    }

    /**
     * Advances the music fade once per call, then pumps both mixer tasks whatever the music state.
     */
    public static void processSounds() {
        try {
            if (musicState == 1) {
                int currentVolume = soundChannel.getPcmStreamVolume();
                if (currentVolume > 0 && soundChannel.isActive()) {
                    // The volume is clamped at 0, so the next call clears the channel and moves
                    // on.
                    int volume = currentVolume - fadeFrames;
                    if (volume < 0) volume = 0;
                    soundChannel.setPcmStreamVolume(volume);
                } else {
                    soundChannel.clear();
                    soundChannel.removeAll();
                    // With a container queued, loading starts (state 2); otherwise music rests
                    // idle.
                    if (musicContainer != null) musicState = 2;
                    else musicState = 0;
                    soundOutput = null;
                    soundBank = null;
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
			soundChannel.clear();
			musicState = 0;
			soundOutput = null;
			soundBank = null;
			musicContainer = null;
		}
		updateSoundTasks();
	}
    
    /**
     * A new id starts a slow fade to track 0 of that group in musicArchive; it is skipped while a
     * one-off track plays or music volume is 0.
     */
    public static void setMusicTrack(int id) {
        if (id == -1 && !musicPlaying) {
            stopMusic();
		} else if (id != -1 && id != requestedMusic && GameConfig2.musicVolume != 0 && !musicPlaying) {
            Archive archive = musicArchive;
            int volume = GameConfig2.musicVolume;
            musicState = 1;
            musicContainer = archive;
            musicId = id;
            musicTrack = 0;
            musicLevel = volume;
            looping = false;
            fadeFrames = 2;
        }
        // Always recorded, so the track can start later when volume rises or a one-off track ends.
        requestedMusic = id;
    }
    
	/**
	 * Archive for SoundEffect.load, also passed to SoundBank when building a music patch.
	 */
	public static Archive effectArchive;
	/** 0 = idle, 1 = fading out the current track, 2 = loading the queued track. */
	public static int musicState = 0;
}
