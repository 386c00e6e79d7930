package examples;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.siemens.ct.osgi.a4ds.Bind;
import com.siemens.ct.osgi.a4ds.Component;
import com.siemens.ct.osgi.a4ds.Unbind;

/**
 * Sample OSGi DS component. Compiling it with the 008_a4ds jar on the class path runs its annotation
 * processor, which writes A4dsSample.xml (service java.util.concurrent.Callable, reference
 * java.util.concurrent.Executor) to the source output folder.
 */
@Component
public class A4dsSample implements Callable<String>
{
	private Executor executor;

	@Bind
	public void setExecutor(Executor executor)
	{
		this.executor = executor;
	}

	@Unbind
	public void unsetExecutor(Executor executor)
	{
		this.executor = null;
	}

	public String call()
	{
		return executor == null ? "unbound" : "bound";
	}
}
