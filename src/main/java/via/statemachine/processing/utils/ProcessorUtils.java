/*
 * A helper that cannot be instantiated and uses JavaPoet to turn a raw class name and wildcard
 * descriptors into a TypeName for generated source.
 */
package via.statemachine.processing.utils;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.WildcardTypeName;

public class ProcessorUtils {

    private ProcessorUtils() {

    }

    /**
     * Builds a parameterized type from a raw class name and its type arguments. For example
     * ("java.util.List", (true, Class.class, Event.class)) gives
     * java.util.List<java.lang.Class<? extends Event>>.
     */
    public static TypeName getParameterizedWildcardType(String rawTypeName, PossiblyWildcardGenericType... genericTypes) {
        TypeName[] typeArguments = new TypeName[genericTypes.length];

        for (int i = 0; i < genericTypes.length; i++) {
            PossiblyWildcardGenericType genericType = genericTypes[i];
            // A wildcard descriptor gives ? extends Inner and any other gives Inner itself, so
            // (false, List.class, String.class) gives List<String>.
            TypeName innerTypeName = genericType.isWildcard() ?
                    WildcardTypeName.subtypeOf(genericType.getInnerClass()) :
                    ClassName.get(genericType.getInnerClass());

            typeArguments[i] = ParameterizedTypeName.get(ClassName.get(genericType.getOuterClass()), innerTypeName);
        }

        // bestGuess reads dot-separated segments that start with an uppercase letter as class
        // names, so the raw name must be fully qualified in that style.
        return ParameterizedTypeName.get(ClassName.bestGuess(rawTypeName), typeArguments);
    }
}
