/*
 * Uses JavaPoet and the annotation processing Filer to emit one public interface per auto event
 * handler element. Each is named IAuto plus the element's class name and extends IEventHandler.
 * Each interface gets a default handleEvent that checks the required state and routes the event by
 * its exact class to an abstract handleX method, one per handled event. It also gets a default
 * getHandledEvents listing those classes. generateCode writes only on its first call per instance.
 */
package via.statemachine.processing.generators;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.List;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Modifier;

import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.interfaces.IEventHandler;
import via.statemachine.processing.ConditionType;
import via.statemachine.processing.elements.AutoEventHandlerElement;
import via.statemachine.processing.elements.ClassTypeElement;
import via.statemachine.processing.utils.PossiblyWildcardGenericType;
import via.statemachine.processing.utils.ProcessorUtils;

public class AutoEventHandlerInterfaceGenerator {

    //---------- FILE STATICS ----------//
    private boolean mWasGenerated;

    private static final String FILE_PREFIX = "IAuto";

    private List<AutoEventHandlerElement> mAutoEventHandlerElements;

    private static final String EMPTY_LINE = "\n";
    private static final String INDENTATION = "    ";

    public AutoEventHandlerInterfaceGenerator(List<AutoEventHandlerElement> autoEventHandlerElements) {
        mWasGenerated = false;
        mAutoEventHandlerElements = autoEventHandlerElements;
    }

    /**
     * Methods are added in order: dispatcher, one abstract handler per event, then the event list.
     * The Arrays.asList static import serves the list body. The Filer throws an IOException if
     * this file was already created in the same processing run.
     */
    private void generateAutoEventHandlerInterface(Filer filer, AutoEventHandlerElement autoEventHandlerElement) throws IOException {
        TypeSpec.Builder autoEventHandlerInterfaceBuilder = TypeSpec.interfaceBuilder(FILE_PREFIX + autoEventHandlerElement.getClassName())
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(IEventHandler.class);

        List<ClassTypeElement> eventsList = autoEventHandlerElement.getHandledParamElements();

        autoEventHandlerInterfaceBuilder.addMethod(getMainHandleEventMethodBuilder(eventsList).build());

        //Generate the individual methods that the interface will contain
        for (ClassTypeElement eventParamElement : eventsList) {
            autoEventHandlerInterfaceBuilder.addMethod(getHandleMethodBuilderForEvent(eventParamElement).build());
        }

        autoEventHandlerInterfaceBuilder.addMethod(getHandledEventsMethodBuilder(eventsList).build());

        JavaFile javaFile = JavaFile
                .builder(autoEventHandlerElement.getPackageName(), autoEventHandlerInterfaceBuilder.build())
                .indent(INDENTATION)
                .addStaticImport(ClassName.bestGuess("java.util.Arrays"), "asList")
                .build();

        javaFile.writeTo(filer);
    }

    /**
     * For an event class Foo this yields public abstract State handleFoo(State state, Foo event).
     * The parameter type comes from the element's TypeMirror rather than from the stored name.
     */
    private MethodSpec.Builder getHandleMethodBuilderForEvent(ClassTypeElement eventClassTypeElement) {
        String eventStateHandlerName = "handle" + eventClassTypeElement.getClassName();

        return MethodSpec.methodBuilder(eventStateHandlerName)
                .addModifiers(Modifier.PUBLIC, Modifier.ABSTRACT)
                .addParameter(State.class, "state")
                .addParameter(
                        TypeName.get(eventClassTypeElement.getTypeElement().asType()),
                        "event"
                )
                .returns(State.class);
    }

    /**
     * The body is one raw source string naming classes by simple name, so JavaPoet adds no imports
     * for them.
     */
    private MethodSpec.Builder getHandledEventsMethodBuilder(List<ClassTypeElement> eventsList) {
        MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder("getHandledEvents")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC, Modifier.DEFAULT)
                .addCode(EMPTY_LINE)
                .returns(ProcessorUtils.getParameterizedWildcardType("java.util.List",
                        new PossiblyWildcardGenericType(true, Class.class, Event.class))
                );

        StringBuilder returnStatement = new StringBuilder("return asList(");

        for (int i = 0; i < eventsList.size(); i++) {
            ClassTypeElement eventParamElement = eventsList.get(i);
            returnStatement.append(i > 0 ? ", " : "");
            // A newline goes before indexes 4, 7, 10 and so on. For five events A to E the first
            // line holds A to D and the next holds E. An empty list gives return asList().
            returnStatement.append((i % 3 == 1) && (i != 1) ? EMPTY_LINE : "");
            returnStatement.append(eventParamElement.getClassName() + ".class");
        }
        returnStatement.append(")");

        methodBuilder.addStatement(returnStatement.toString());

        return methodBuilder;
    }

    /**
     * The generated if/else-if chain compares event.getClass() to each handled class exactly. A
     * subclass of a handled event therefore matches no branch, and the method returns null.
     */
    private MethodSpec.Builder getMainHandleEventMethodBuilder(List<ClassTypeElement> eventsList) {

        MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder("handleEvent")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC, Modifier.DEFAULT)
                .addParameter(State.class, "state")
                .addParameter(Event.class, "event")
                .returns(State.class)
                .addCode(EMPTY_LINE)
                .addStatement("verifyRequiredState($N, $N)", "state", "event")
                .addCode(EMPTY_LINE)
                .addStatement("$T retState = null", State.class)
                .addCode(EMPTY_LINE);

        // With no handled events the chain is omitted, and the generated method just verifies the
        // state and returns null.
        if (eventsList.size() > 0) {
            CodeBlock.Builder multipleEventConditionsBuilder = CodeBlock.builder();

            AddEventConditionToCodeBlockBuilder(multipleEventConditionsBuilder, eventsList.get(0), ConditionType.IF);
            for (int i = 1; i < eventsList.size(); i++) {
                AddEventConditionToCodeBlockBuilder(multipleEventConditionsBuilder, eventsList.get(i), ConditionType.ELSE_IF);
            }
            // One endControlFlow closes the whole chain, because each nextControlFlow continues
            // the same block.
            multipleEventConditionsBuilder.endControlFlow();

            methodBuilder.addCode(multipleEventConditionsBuilder.build());
        }

        methodBuilder.addCode(EMPTY_LINE).addStatement("return retState");

        return methodBuilder;
    }

    /**
     * The IF condition opens the chain with beginControlFlow; any other condition continues it
     * with nextControlFlow. The $T in the condition makes JavaPoet import the event class, while
     * the handler call and cast use only its simple name.
     */
    private void AddEventConditionToCodeBlockBuilder(CodeBlock.Builder methodBuilder, ClassTypeElement classTypeElement, ConditionType condition) {
        String conditionalStatement = condition.getAsString() + " ($T.class.equals(event.getClass()))";

        if (ConditionType.IF.equals(condition)) {
            methodBuilder.beginControlFlow(
                    conditionalStatement,
                    ClassName.get(classTypeElement.getPackageName(), classTypeElement.getClassName())
            );
        } else {
            methodBuilder.nextControlFlow(
                    conditionalStatement,
                    ClassName.get(classTypeElement.getPackageName(), classTypeElement.getClassName())
            );
        }

        methodBuilder.add(EMPTY_LINE)
                .addStatement("retState = handle" + classTypeElement.getClassName() + "(state, (" + classTypeElement.getClassName() + ")event)");
    }

    public void generateCode(Filer filer) throws IOException {
        if (!mWasGenerated) {
            // Set before the loop, so if a write throws, later calls write nothing and the
            // remaining elements are skipped.
            mWasGenerated = true;

            for (AutoEventHandlerElement autoEventHandlerElement : mAutoEventHandlerElements) {
                generateAutoEventHandlerInterface(filer, autoEventHandlerElement);
            }
        }
    }
}
