package unnamed;

import java.io.Serializable;

/**
 * Base for serializable double holders; subclasses read and write the protected field directly,
 * bypassing these accessors. Both classes share one serialVersionUID value.
 */
public abstract class AbstractDoubleValue implements DoubleValueSource, Serializable {

	/**
	 * 用于解决序列化兼容问题
	 */
	private static final long serialVersionUID = -4940583368468432370L;
	/**
	 * 值
	 */
	protected double doubleValue;
	
	/**
	 * 空构造方法
	 */
	protected AbstractDoubleValue(){
	}

	/**
	 * @param doubleValue the doubleValue to set
	 */
	@Override
	public void setDoubleValue(double doubleValue) {
		this.doubleValue = doubleValue;
	}

	/**
	 * @return the doubleValue
	 */
	@Override
	public double getDoubleValue() {
		return this.doubleValue;
	}
}
