/*
 * Emits one public interface per auto event handler element into the element's package with .test
 * appended, named IAuto plus the class name plus Test. For each handled event it declares an
 * abstract test method named test plus the event's simple name, so an implementing test class must
 * provide one per event. As with the handler interface generator, generateCode writes only on its
 * first call per instance.
 */
package via.statemachine.processing.generators;

import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.List;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Modifier;

import via.statemachine.processing.elements.AutoEventHandlerElement;
import via.statemachine.processing.elements.ClassTypeElement;

public class AutoEventHandlerTestInterfaceGenerator {

    //---------- FILE STATICS ----------//
    private boolean mWasGenerated;

    private static final String FILE_PREFIX = "IAuto";
    private static final String FILE_SUFFIX = "Test";
    private static final String TEST_METHOD_PREFIX = "test";
    private static final String TEST_PACKAGE_ADDITION = ".test";

    private List<AutoEventHandlerElement> mAutoEventHandlerElements;

    private static final String EMPTY_LINE = "\n";
    private static final String INDENTATION = "    ";

    public AutoEventHandlerTestInterfaceGenerator(List<AutoEventHandlerElement> autoEventHandlerElements) {
        mWasGenerated = false;
        mAutoEventHandlerElements = autoEventHandlerElements;
    }

    /**
     * The interface has no superinterface and no imports. An element with no handled events
     * produces an empty interface.
     */
    private void generateEventHandlerTestInterface(Filer filer, AutoEventHandlerElement autoEventHandlerElement) throws IOException {
        TypeSpec.Builder autoEventTestHandlerInterfaceBuilder = TypeSpec.interfaceBuilder(FILE_PREFIX + autoEventHandlerElement.getClassName() + FILE_SUFFIX)
                .addModifiers(Modifier.PUBLIC);

        //Generate the individual methods that the interface will contain
        for (ClassTypeElement eventParamElement: autoEventHandlerElement.getHandledParamElements()) {
            autoEventTestHandlerInterfaceBuilder.addMethod(getTestMethodBuilder(eventParamElement).build());
        }

        TypeSpec autoEventHandlerInterface = autoEventTestHandlerInterfaceBuilder.build();

        JavaFile javaFile = JavaFile
                .builder(autoEventHandlerElement.getPackageName() + TEST_PACKAGE_ADDITION, autoEventHandlerInterface)
                .indent(INDENTATION)
                .build();

        javaFile.writeTo(filer);
    }

    //Prepares an abstract, parameterless test method named after the event class
    private MethodSpec.Builder getTestMethodBuilder(ClassTypeElement eventClassTypeElement) {
        // Example: an event class Foo gives public abstract void testFoo(). No return type is set,
        // so JavaPoet emits void.
        String eventStateTestName = TEST_METHOD_PREFIX + eventClassTypeElement.getClassName();

        return MethodSpec.methodBuilder(eventStateTestName)
                .addModifiers(Modifier.PUBLIC, Modifier.ABSTRACT);
    }

    public void generateCode(Filer filer) throws IOException {
        if (!mWasGenerated) {
            // Set before writing, so if a write throws, a later call retries nothing and the
            // remaining elements are skipped.
            mWasGenerated = true;

            for (AutoEventHandlerElement autoEventHandlerElement : mAutoEventHandlerElements) {
                generateEventHandlerTestInterface(filer, autoEventHandlerElement);
            }
        }
    }
}
