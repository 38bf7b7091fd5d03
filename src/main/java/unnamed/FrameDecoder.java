package unnamed;

import com.client.definitions.SeqBase;

import java.util.List;
import java.util.Map;

/**
 * Decodes one frame file of a group into the group's frame list.
 */
public interface FrameDecoder<T>
{
	void decodeFrame(byte[] data, SeqBase base, Map<Integer, List<T>> frames, int groupId, int fileId);
}
