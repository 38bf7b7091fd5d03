package unnamed;

import java.io.Serializable;

/**
 * Float counterpart of AbstractDoubleValue, sharing its serialVersionUID value; subclasses may use
 * the protected field directly. No validation: NaN and infinities are stored unchanged.
 */
public abstract class AbstractFloatValue implements FloatValueSource, Serializable {

	/**
	 * 用于解决序列化兼容问题
	 */
	private static final long serialVersionUID = -4940583368468432370L;
	/**
	 * 值
	 */
	protected float floatValue;
	
	/**
	 * 空构造方法
	 */
	protected AbstractFloatValue(){
	}

	/**
	 * @param floatValue the floatValue to set
	 */
	@Override
	public void setFloatValue(float floatValue) {
		this.floatValue = floatValue;
	}

	/**
	 * @return the floatValue
	 */
	@Override
	public float getFloatValue() {
		return this.floatValue;
	}
}
