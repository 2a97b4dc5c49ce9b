/*
 * Creates TModelDataConnector objects: the default UDDITModelDataConnector, or a class named in
 * configuration for the TModel's concrete type.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.core.ResSystem;
import com.zalroren.base.exceptions.DataException;
import com.zalroren.uddi.datatype.TModel;

public class TModelDataConnectorFactory {
	
	// Return the Default Data Connector
	public static TModelDataConnector getInstance() {
		return new UDDITModelDataConnector();
	}

	public static TModelDataConnector getInstance(TModel tmodel) throws DataException {
		
		if (tmodel == null) {
			return getInstance();
		}
		
		// The property is looked up under the TModel's simple class name, falling back to the
		// UDDITModelDataConnector class name. The named class needs a public no-argument
		// constructor.
		String className = ResSystem.getConfig().
			getProperty("TModel Connector Class",
				tmodel.getClass().getSimpleName(), "com.zalroren.rc.dataaccess.UDDITModelDataConnector");
		
		try {
			return (TModelDataConnector)Class.forName(className).newInstance();
		} catch (Exception e) {
			ResSystem.getLog().reportException(e, e.getLocalizedMessage());
			// Any loading, instantiation or cast failure is logged and turned into a DataException
			// with code 108.
			throw new DataException(e.getLocalizedMessage(), 108);
		}
		
	}
	
}
