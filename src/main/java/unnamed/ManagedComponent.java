package unnamed;

import com.jogamp.nativewindow.NativeWindowException;
import com.jogamp.opengl.FBObject;

/**
 * Interface for components that manage a frame buffer.
 */
public interface ManagedComponent extends Display {

	/**
	 * The default mode of this component.
	 */
	public static final int DEFAULT_MODE =1;

	/**
	 * Whether the component is initialized.
	 * 
	 * @return true if the component is initialized, false for no.
	 */
	public boolean isInitialized();
	
	/**
	 * Sets the mode for this component.
	 * 
	 * @param newMode The new mode of this component.
	 * @throws IllegalStateException if the mode can't be set.
	 */
	public void setMode(int newMode) throws IllegalStateException;
	
	/**
	 * Returns the mode of this component.
	 * 
	 * @return The mode of this component.
	 */
	public int getMode();
	
	/**
	 * Loads the given channel.
	 * 
	 * @param channel The channel data.
	 * @throws ThreadException if loading fails on the calling thread.
	 */
	public void load(Channel channel) throws ThreadException;
	
	/**
	 * Returns the buffer count of this component.
	 *  
	 * @return The buffer count of this component.
	 */
	public int getCount();
	
	/**
	 * Sets the buffer count for this component.
	 * 
	 * @param count The new buffer count for this component.
	 */
	public void setCount(int count);
	
	/**
	 * Loads the given channel for the given buffer index.
	 * 
	 * @param channel The channel data.
	 * @param bufferIndex The index of the buffer in this component.
	 * @throws ThreadException if loading fails on the calling thread.
	 */
	public void load(Channel channel, int bufferIndex) throws ThreadException;
	
	/**
	 * Returns the size of this component.
	 * 
	 * @return The size of this component.
	 */
	public int size();
	
	/**
	 * Returns the value for the given buffer index of this component.
	 * 
	 * @param bufferedIndex The index of the buffer in this component.
	 * @return The value for the given buffer index.
	 */
	public int get(int bufferedIndex) throws IllegalStateException, ThreadException;
	
	/**
	 * Returns the capacity of this component.
	 * 
	 * @return The capacity of this component.
	 */
	public int capacity();
	
	/**
	 * Gets the image of this component for the given buffer index.
	 * 
	 * @param index The buffer index of this component.
	 * @return The image data.
	 * @throws IllegalArgumentException if the index is not valid.
	 */
	public FBObject getImage(int index) throws IllegalArgumentException;
	
	/**
	 * Returns the image format of this component for the given buffer index.
	 * 
	 * @param index The buffer index of this component.
	 * @return The format of this component.
	 * @throws IllegalArgumentException if the index is not valid.
	 */
	public FBObject.Colorbuffer getFormat(int index) throws IllegalArgumentException;
	
	/**
	 * A component that initializes its buffers itself.
	 */
	public interface ExtendedComponent extends ManagedComponent {
		
		/**
		 * Initializes the buffers data inside the render context.
		 * 
		 * @param context The 3D context of this component.
		 * @param initialSize The initial size of each buffer.
		 * @param initialCount The initial count of buffers.
		 * @throws NativeWindowException if duplicating a buffer failed.
		 * @throws ThreadException if initializing fails on the calling thread.
		 */
		public void initialize(Context3 context, int initialSize, int initialCount) throws NativeWindowException, ThreadException;
	}
}
