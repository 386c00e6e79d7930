package com.siemens.ct.osgi.a4ds;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.NestingKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementScanner6;
import javax.tools.Diagnostic;
import javax.tools.FileObject;
import javax.tools.StandardLocation;

import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

@SupportedAnnotationTypes("com.siemens.ct.osgi.a4ds.*")
@SupportedSourceVersion(SourceVersion.RELEASE_6)
public class Processor extends AbstractProcessor
{
	private class Scanner extends ElementScanner6<Void, Void>
	{
		@Override
		public Void visitType(TypeElement e, Void p)
		{
			if (e.getNestingKind() != NestingKind.TOP_LEVEL)
			{
				return null;
			}
			org.jdom.Element implementation = new org.jdom.Element("implementation");
			implementation.setAttribute("class", e.toString());
			component.getContent().add(implementation);
			
			component.setAttribute("name", e.toString());
			Component componentInfo = e.getAnnotation(Component.class);
			if (componentInfo != null)
			{	
				List<String> foundInterfaces = new ArrayList<String>();
				String providedInterfaces = componentInfo.provides();
				List<? extends TypeMirror> implementedInterfaces = e.getInterfaces();
				if (providedInterfaces.trim().length() == 0)
				{
					// If no interfaces are explicitly declared, every implemented interface is provided
					for (TypeMirror interfaze : implementedInterfaces)
					{
						foundInterfaces.add(processingEnv.getTypeUtils().erasure(interfaze).toString());
					}
				}
				else
				{
					StringTokenizer st = new StringTokenizer(providedInterfaces.trim(), ",");
					while (st.hasMoreElements())
					{
						boolean interfaceConfirmed = false;
						String interfaze = st.nextToken();
						for (TypeMirror mirror : implementedInterfaces)
						{
							if (interfaze.equals(processingEnv.getTypeUtils().erasure(mirror).toString()))
							{
								foundInterfaces.add(interfaze);
								interfaceConfirmed = true;
							}
						}
						if (! interfaceConfirmed)
						{
							processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "class does not implement declared interface \"" + interfaze + "\"", e);
							errorsFound = true;
						}
					}
				}
				
				if (foundInterfaces.size() > 0 && component != null)
				{
					org.jdom.Element service = new org.jdom.Element("service");
					component.getContent().add(service);
					
					for (String serviceInterface : foundInterfaces)
					{
						org.jdom.Element provide = new org.jdom.Element("provide");
						provide.setAttribute("interface", serviceInterface);
						service.getContent().add(provide);
					}
				}
			}
            return super.visitType(e, p);
        }
		
		@Override
		public Void visitExecutable(ExecutableElement e, Void p)
		{
			if (e.getKind() == ElementKind.METHOD && (e.getAnnotation(Bind.class) != null || e.getAnnotation(Unbind.class) != null))
			{
				String serviceInterface = processingEnv.getTypeUtils().erasure(e.getParameters().get(0).asType()).toString();
				org.jdom.Element reference = references.get(serviceInterface);
				if (reference == null)
				{
					reference = new org.jdom.Element("reference");
					references.put(serviceInterface, reference);
					reference.setAttribute("name", serviceInterface);
					component.getContent().add(reference);
				}
				reference.setAttribute("interface", serviceInterface);
				String method = null;
				if (e.getAnnotation(Unbind.class) != null)
				{
					method = "unbind";
				}
				else
				{
					method = "bind";
					Bind bind = e.getAnnotation(Bind.class);
					reference.setAttribute("cardinality", bind.cardinality());
					reference.setAttribute("policy", bind.policy());
				}
				reference.setAttribute(method, e.getSimpleName().toString());
			}
			return null;
		}		
	}
	
	private final Scanner scanner = new Scanner();
	private org.jdom.Element component = null;
	private Hashtable<String, org.jdom.Element> references = null;
	private String outputDir = null;
	private boolean errorsFound;
	
	public Processor()
	{
		super();
	}
	
	public String getOutputDir()
	{
		return this.outputDir;
	}
	
	public void setOutputDir(String outputDirName)
	{
		this.outputDir = outputDirName;
	}
	
	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		 
        if (roundEnv.processingOver())
        {
        	return false;
        }
        
        Set<? extends javax.lang.model.element.Element> elements = roundEnv.getRootElements();

        Iterator<? extends javax.lang.model.element.Element> iterator = elements.iterator();
        while (iterator.hasNext())
        {
            javax.lang.model.element.Element element = iterator.next();
            this.component = null;
            this.references = new Hashtable<String, org.jdom.Element>();
            this.errorsFound = false;
            
            List<? extends AnnotationMirror> annotationMirrors = element.getAnnotationMirrors();
            for (Iterator<? extends AnnotationMirror> it = annotationMirrors.iterator(); it.hasNext(); ) {
                AnnotationMirror annotationMirror = it.next();
                String annotationType = annotationMirror.getAnnotationType().toString();
                if (annotationType.equals(Component.class.getName())) 
                {
                    this.component = new org.jdom.Element("component");
                    this.scanner.scan(element);
                }
            }
            
            if (this.component != null && ! errorsFound)
            {
            	// Generate OSGi DS component definition file
	    		org.jdom.Document doc = new org.jdom.Document();
	    		doc.addContent(new Comment("Generated by A4DS - Do not edit"));
	    		doc.setRootElement(this.component);
	    		XMLOutputter fmt = new XMLOutputter();
	    		Format format = Format.getPrettyFormat();
	    		format.setIndent("    ");
	    		fmt.setFormat(format);
	    		OutputStream os = null;
	    		try 
	    		{
	    			String fileName = this.component.getAttributeValue("name"); 
	    			if (fileName.indexOf('.') != -1)
	    			{
	    				fileName = fileName.substring(fileName.lastIndexOf('.') + 1);
	    			}
	    			fileName += ".xml";
	    			if (this.outputDir != null)
	    			{
	    				fileName = this.outputDir + '/' + fileName;
	    			}
	    			FileObject fo = processingEnv.getFiler().
	    			createResource(StandardLocation.SOURCE_OUTPUT,
	    					"",
	    					fileName);
	    			os = fo.openOutputStream();
	    			fmt.output(doc, os);
	    			processingEnv.getMessager().
	    			printMessage(Diagnostic.Kind.NOTE,
	    					"A4DS annotation processor: wrote file " + fo.toUri());
	    		} 
	    		catch (Throwable t) 
	    		{
	    			processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "A4DS annotation processor: could not write file: " + t, element);
	    		} 
	    		finally 
	    		{
	    			if (os != null)
	    			{
	    				try {os.close();} catch (IOException io) {processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "A4DS annotation processor: could not write file: " + io, element);}
	    			}
	    		}
            }
        }
        return false;
	}
}
