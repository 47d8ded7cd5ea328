/*
 * Four priority constants, each holding an integer from 3 down to 0.
 */
package priority;

public enum ThreadPriority
{
	NORMAL(3), UI(2), GAME(1), FASTEST(0); 

	private final int value;

	private ThreadPriority(int value)
	{
		this.value = value;
	}
}
