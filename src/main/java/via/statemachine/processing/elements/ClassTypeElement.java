package via.statemachine.processing.elements;

import java.util.Objects;

import javax.lang.model.element.TypeElement;

/**
 * Annotation parameter element for a class, identified by both its class name and its package name,
 * so that classes with the same name in different packages are not treated as equal.
 */
public class ClassTypeElement extends AbstractAnnotationParamElement {
    /**
     * Used only for type lookups. It takes no part in equals or hashCode.
     */
    private final TypeElement mTypeElement;
    private final String mClassName;
    private final String mPackageName;

    public ClassTypeElement(TypeElement elementType, String className, String packageName) {
        mTypeElement = elementType;
        mClassName = className;
        mPackageName = packageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        ClassTypeElement other = (ClassTypeElement) obj;

        // Assumes class and package names are non-null. A null name on this side throws here.
        return (mClassName.equals(other.mClassName) && mPackageName.equals(other.mPackageName));
    }

    public String getClassName() {
        return mClassName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public TypeElement getTypeElement() {
        return mTypeElement;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping HashMap keys consistent.
        return Objects.hash(mClassName, mPackageName);
    }
}
