/*
 * Writes a throwable and its chain of causes into an XBuffer, and rebuilds them from one by
 * reflection. The writer emits a count and then each throwable from the deepest cause outward. The
 * reader decodes them in that same order, so each rebuilt throwable gets the one decoded before it
 * as its cause. Per throwable, the fields are class name, a flag with an optional error code,
 * message, then stack frames; reader and writer must keep this exact order. Stack frames are
 * rebuilt through a StackTraceElement constructor that is looked up once and cached in a static
 * field.
 */
package com.siemens.ct.its.util.encoding;

import com.siemens.ct.its.util.UtilVersion;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorInfo;
import com.siemens.ct.its.util.error.ErrorMessage;
import com.siemens.ct.its.util.error.UndeclaredClassException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Exception transfer help functions
 * 
 */

public class ExceptionHelper
{
    

    
    /**
     * Helps to transfer a throwable object
     * 
     * @param buf a coder
     * @param e a throwable object 
	 * @throws ErrorException 
     */
    
    public static void encodingThrowableSingleObject(XBuffer buf, Throwable e) throws ErrorException{
      
    	//1. String className
    	buf.putString(e.getClass().getName());
    	
    	//2. Integer; isBTException; 1 or 0
    	if(e instanceof ErrorInfo){
    		// Flag 1 marks ErrorInfo types, and only then does an error code follow, so the reader
    		// reads a code only when it sees 1.
    		buf.putInt32(1);
    		buf.putInt32(((ErrorInfo) e).getErrorCode() );
    	}else{
    		buf.putInt32(0);
    	}
    	
    	//3. String	message
    	buf.putString(e.getMessage());
    	
        //4.1  Integer stacksize
        StackTraceElement[] stacks = e.getStackTrace();
        // The frame count comes first so the reader knows how many groups of class, method, file
        // and line to consume.
        buf.putInt32(stacks.length);
        
        //4.2  (String; String; String; Integer) stacks
        for(int i=0; i<stacks.length; i++){
        	buf.putString(stacks[i].getClassName());
        	buf.putString(stacks[i].getMethodName());
        	buf.putString(stacks[i].getFileName());
        	buf.putInt32(stacks[i].getLineNumber());
        }
    }

    /**
     * Constructor signatures tried, by reflection, when a throwable is rebuilt on the decoding
     * side.
     */
    static final Class[] parameters_1 = new Class[]{String.class};
    static final Class[] parameters_2 = new Class[]{String.class,Throwable.class};    
    static final Class[] parameters_2_int_string = new Class[]{int.class,String.class};   
    static final Class[] parameters_3 = new Class[]{int.class, String.class,Throwable.class};   
    static final Class[] parameters_1_throwable = new Class[]{Throwable.class};
    
    /**
     * Collects the throwable and its causes, outermost first, then writes them in reverse; for A
     * caused by B caused by C it writes 3, then C, B, A.
     */
    public static void encodingThrowableObject(XBuffer buf, Throwable e) throws ErrorException{
    	
    	Throwable obj = e;
    	List list = new ArrayList();
    	do{
    		list.add(obj);
    		obj = obj.getCause();
    	}while(obj!=null);
    	
    	buf.putInt32(list.size());
    	// Deepest cause goes first so the decoder always has a throwable's cause built before the
    	// throwable itself.
    	for(int i=list.size()-1; i>=0; i--){
    		obj = (Throwable) list.get(i);
    		
    		encodingThrowableSingleObject(buf, obj);
    	}
    }
    
    
	/**
	 * check if Class s or one of its superclasses directly implements interface f
	 * 
	 * @param s
	 * @param f
	 * @return boolean
	 */
	public static boolean isImplementsClass(final Class s, final Class f)
	{
		// Only the interfaces each class lists directly are compared, so an interface reached only
		// through another interface is not found.
		Class c = s;
		Class[] interfaces = c.getInterfaces();
		do
		{
			for (int i = 0; i < interfaces.length; i++)
			{
				if (interfaces[i].equals(f))
				{
					return true;
				}
			}
			c = c.getSuperclass();
			if (c != null)
			{
				interfaces = c.getInterfaces();
			}
		}
		while (c != null);
		return false;
	}

	
  
	/**
	 * check if Class f is s itself or one of its superclasses
	 * 
	 * @return boolean
	 */
	public static boolean isSuperClass(final Class s, final Class f)
	{
	    // Walks from s itself up the superclass chain; for IOException against Throwable it passes
	    // IOException and Exception, then matches Throwable.
	    Class s1 = s;

	    do
	    {
	        if (s1.equals(f))
	        {
	            return true;
	        }
	        s1 = s1.getSuperclass();
	    }
	    while (s1 != null);
	    return false;

	}
	
    /**
     * Each decoded throwable becomes the cause of the next, and the last one, the outermost, is
     * returned; a count of 0 returns null.
     */
    public static Throwable decodeThrowableObject(XBuffer buf) throws ErrorException{
       	
    	Throwable cause = null;
    		
    	//1. Integer list.size()
    	int size = buf.getInt32();
    	
    	//2. (String; Integer if 1; String; {String; String; String; Integer}) 
    	for(int i=0; i<size; i++){    	
    		cause = decodeThrowableSingleObject(buf, cause);
    	}
    	
    	return cause;
    }
    
        
    /**
     * Reads one throwable's fields in the writer's order and picks a constructor by whether a
     * message, an error code flag and a cause are present.
     */
    private static Throwable decodeThrowableSingleObject(XBuffer buf, Throwable cause) throws ErrorException{
    	
    	//1. String className
    	String className = buf.getStr();
    	
    	
    	Throwable obj  = null;
    	Class clz = null;
    	String message;
    	int errcode;
    	
    	//2. int
    	int type = buf.getInt32();
    	// Stays -1 when no code was sent, and that -1 is still passed to setErrorCode if the
    	// rebuilt type is ErrorInfo.
    	errcode = -1;
    	if(type==1){
    		//3. int
    		errcode = buf.getInt32();
    	}
    	    	
    	//4. String
    	message = buf.getStr();
    	
    	
    	
    	try {    
    		
    		// Passing false loads the class without running its static initializers, using the
    		// loader that loaded this helper.
    		clz = Class.forName(className, false, ExceptionHelper.class.getClassLoader());	        	
    		
        	boolean tag = isSuperClass(clz, java.lang.Throwable.class);
        	// Class names that are not Throwable subclasses are refused before anything is
        	// instantiated.
        	if(!tag){
        		throw new UndeclaredClassException(ErrorMessage.ERROR_INVAILD_DATA, "UndeclareClass "+ className);
        	}
    	    
        	
        	// Null message: no-arg constructor, or (Throwable) when there is a cause. Flag 1:
        	// (int, String) without a cause, else (String, Throwable). Flag 0: (String), else
        	// (String, Throwable).
        	if(message==null){

        		if(cause==null){
					//try to use empty constructor
					obj =  (Throwable) clz.newInstance();
        		}else{
					//try to use (Throwable)
					Constructor ctor = null;
					
					ctor = clz.getConstructor(parameters_1_throwable);
					obj =  (Throwable) ctor.newInstance(cause);
        		}

        	}else{

        		Constructor ctor = null;
        		if(type==1){       			
        			
    				if(cause==null){
    					//try to use (int, String);
    	        		ctor = clz.getConstructor(parameters_2_int_string);
    	        		// Reflective newInstance takes objects, so the int code is boxed here and
    	        		// unboxed for the int parameter.
    	        		obj = (Throwable) ctor.newInstance(new Integer(errcode), message);
    				}else{
    					//try to use (String, Throwable)
    	        		ctor = clz.getConstructor(parameters_2);
    	        		obj = (Throwable) ctor.newInstance(message, cause);    					
    				}
        		}else{
        			
    				if(cause==null){
    					//try to use (String)
    	        	    try {
    	        	    ctor = clz.getConstructor(parameters_1);
    	        	    }catch(java.lang.NoSuchMethodException nsme){
    					throw new UndeclaredClassException("Custom Exception must implements getConstructor(String)!", nsme);
    	                }    					
    	        		obj = (Throwable) ctor.newInstance(message);
    				}else{
    					//try to use (String, Throwable)
    	        		ctor = clz.getConstructor(parameters_2);
    	        		obj = (Throwable) ctor.newInstance(message, cause);    					
    				}
        		}
        	}
        	
        	//set errocode for ErrorException
        	if(obj instanceof ErrorInfo){
        		((ErrorInfo)obj).setErrorCode(errcode);
        	}
    	}
    	catch (ClassNotFoundException e) {
    		// On any reflective failure a placeholder UndeclaredClassException keeps the message
    		// and cause, so the chain stays linked and the frames below are still read.
    		obj = new UndeclaredClassException(message, cause);
    	} catch (InstantiationException e) {
    		obj = new UndeclaredClassException(message, cause);
    	} catch (IllegalAccessException e) {
    		obj = new UndeclaredClassException(message, cause);
    	} catch (SecurityException e) {
    		obj = new UndeclaredClassException(message, cause);
    	} catch (NoSuchMethodException e) {
    		obj = new UndeclaredClassException(message, cause);
    	} catch (IllegalArgumentException e) {
    		obj = new UndeclaredClassException(message, cause);
    	} catch (InvocationTargetException e) {
    		obj = new UndeclaredClassException(message, cause);
    	}
    	
    	
        //4.1 int Stack.size()
    	StackTraceElement[] stacks = null;
        // Frames are always read from the buffer, even when they are not kept, so the next
        // throwable starts at the right position.
        int stacksize = buf.getInt32();      
        // The frame array is built only when isBTJava15 is true; otherwise the frames are read and
        // dropped, and an empty trace is set.
        if(UtilVersion.isBTJava15()){
            stacks = new StackTraceElement[stacksize];
        }
        
        //4.2 (String; String; String; int)
        for(int i=0; i<stacksize; i++){        	
            String name = buf.getStr();
            String method = buf.getStr();
            String file = buf.getStr();
        	int line = buf.getInt32();
            
            if(UtilVersion.isBTJava15()){
                try{
                	// A frame that cannot be built is printed and its slot is left null.
                	stacks[i] =  createStackTraceHelper(name, method, file, line);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        
        if (stacks!=null) obj.setStackTrace(stacks);
        else obj.setStackTrace(new StackTraceElement[0]);
        
        return obj;
    }
            
	static Constructor _stackTraceElementConstructor = null;
	/**
	 * Looks up the four-argument StackTraceElement constructor on first use and reuses it
	 * afterwards; the lock keeps concurrent first calls from racing on the cache.
	 */
	private synchronized static Constructor getStackTraceElementConstructor() throws ClassNotFoundException, SecurityException, NoSuchMethodException{
		if (_stackTraceElementConstructor==null){
			String StackTraceElementClass="java.lang.StackTraceElement";
			
			Class clz = Class.forName(StackTraceElementClass);
        	
        	Class[] pars = new Class[]{String.class, String.class, String.class, int.class};
        	
        	Constructor ctor = clz.getConstructor(pars);
        	_stackTraceElementConstructor=ctor;
		}
		return _stackTraceElementConstructor;			
	}
	
    /**
     * Returns null unless isBTJava15 is true and the cached constructor was found.
     */
    public static StackTraceElement createStackTraceHelper(String name, String method, String file, int line) throws SecurityException, NoSuchFieldException, ClassNotFoundException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException{
        if(UtilVersion.isBTJava15()){
        	Constructor c= getStackTraceElementConstructor();
        	if (c!=null)	return (StackTraceElement)c.newInstance(name, method, file, new Integer(line)); 
        }else{
        	if(UtilVersion.isJava14()) {
        		
        	}
        }        	
        return null;
	}

    

	/**
	 * Cache filled once by createStackTraceHelpers, guarded by the lock object below.
	 */
	private static StackTraceElement[] _stackTraceElements=null; 
	private static Object _stackTraceElementsObject= new Object();
	
    /**
     * Create a StackTraceElement[] for J2SE lower 1.5
     */
    public static StackTraceElement[] createStackTraceHelpers(){
        // Only when isJava14 is true: captures the trace of an Exception created here once, and
        // hands the same array instance to every caller; otherwise returns null.
        if(UtilVersion.isJava14()) {
        	synchronized(_stackTraceElementsObject){
        	    if(_stackTraceElements==null){
        	        //need enhance
        	        Exception e = new Exception();
        	        _stackTraceElements = e.getStackTrace();
        	    }
        	    return _stackTraceElements;
        	}
        }            
        return null;
    }


    /**
     * Calls the StackTraceElement constructor directly, lists the system properties, then prints
     * createStackTraceHelper's result, which is null unless isBTJava15 is true.
     */
    public static void main(String[] args) throws SecurityException, IllegalArgumentException, NoSuchFieldException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {

        Class clz = Class.forName("java.lang.StackTraceElement");

		Class stackTraceElement=clz;
		
		Constructor[] cs = {stackTraceElement.getConstructor(new Class[]{String.class, String.class, String.class, int.class})};
        
        cs[0].setAccessible(true);
        cs[0].newInstance(new Object[]{"aaaa", "bbbbb", "ccccccccc", new Integer(100)});
        
        
        
        
        
        System.getProperties().list(System.out);
        
        Object o= createStackTraceHelper("aaaa", "bbbbb", "ccccccccc", 100);
        
        System.out.println(o);
        
    }
}
