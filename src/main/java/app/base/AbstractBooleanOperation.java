package app.base;

import com.fyber.exceptions.OperationException;
import mediation.AbstractRequest;
import mediation.MediationAdapter;

/**
 * Base class for operations that return a boolean result or fail with an exception.
 *
 * @param <V> the adapter type this operation is for
 */
public abstract class AbstractBooleanOperation<V extends MediationAdapter> extends AbstractRequest<Boolean, OperationException> {
}
