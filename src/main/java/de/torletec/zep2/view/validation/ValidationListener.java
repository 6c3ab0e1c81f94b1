/*
 * Callback that receives a validation rule, the object it checked, and whether the check passed.
 */
package de.torletec.zep2.view.validation;

public interface ValidationListener<T> {

    public void validated(ValidationRule<T> rule, T object, boolean success);

}
