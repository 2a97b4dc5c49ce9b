/*
 * Saves a business service together with a list of tModels as one unit of work, on a connection
 * this connector opens itself. The tModels are inserted first, then the service, and commit runs
 * only after both return. A DataException from either triggers a rollback and is rethrown, and the
 * connection is released in every case.
 */
package com.zalroren.rc.dataaccess;

import com.zalroren.base.exceptions.DataException;
import com.zalroren.base.logs.DebuggingLog;
import com.zalroren.dataaccess.ResDataConnector;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.TModel;

import java.util.List;

public class RessoaConfigurationDataConnector  extends ResDataConnector
{
	
	
	public void saveServiceConfig(BusinessService service, List<TModel> tModelList) throws DataException
	{
		String msgPrefix = "RessoaConfigurationDataConnector::saveServiceConfig() - ";
		DebuggingLog.printDetailedInfo(msgPrefix + "------------START");
		createConnection();
		try
        {
			ResTModelExtensionDataConnector tModelConnector = new ResTModelExtensionDataConnector();
			tModelConnector.insertTModels(getDatabaseConnection(),tModelList);
			BusinessServiceDataConnector serviceConnector = new BusinessServiceDataConnector();
			serviceConnector.InsertBusinessService(getDatabaseConnection(),service);
			commit();
        }
        catch (DataException de)
        {
        	rollback();
        	throw de;
        }
		finally
		{
			releaseConnection();
		}
		// Reached only when saving succeeded, since a failure leaves through the rethrow.
		DebuggingLog.printDetailedInfo(msgPrefix + "------------END");	
	}

}
