/*
 * Controller that is also given the current timestamp through a callback.
 */
package unnamed;

public interface TimestampedListener extends Controller
{
	void onTimestamp(long currentTimestamp);
}
