/*
 * Builds sample registry data in three steps: it reads the settings, saves a business entity, then
 * builds a provider service under that entity and saves one tModel for it with its request and
 * reply socket messages. Names go through the name helper, which gives each one the English
 * language tag. The socket helper fills in the loopback address and the port it is given.
 */
package com.zalroren.rc.example;

import com.zalroren.base.core.ResSystem;
import com.zalroren.rc.common.ResUDDIConstant;
import com.zalroren.rc.core.ResTypeHelper;
import com.zalroren.rc.domain.BusinessEntityHome;
import com.zalroren.rc.domain.RCConfigurationHome;
import com.zalroren.rc.domain.ResTModel;
import com.zalroren.rc.domain.ResTmodelSoaMessage;
import com.zalroren.uddi.datatype.BusinessEntity;
import com.zalroren.uddi.datatype.BusinessService;
import com.zalroren.uddi.datatype.CategoryBag;
import com.zalroren.uddi.datatype.Name;
import com.zalroren.uddi.datatype.ObjectFactory;
import com.zalroren.uddi.datatype.TModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example: registers the business samplecorp with its provider service JDBCPetstoreA and one
 * configuration tModel, so that RCConfigurationHome.main then prints the service's XML mapping.
 * The first argument names the settings file; run it once on a freshly loaded schema.
 */
public class RegisterSampleCorp {

	public static void main(String[] args) throws Exception {
		// Runs first so that the settings and the logging level are in place before any registry
		// call. With no argument, the relative path config/res.ini is read from the working
		// directory.
		ResSystem.initializeFrom(args.length > 0 ? args[0] : "config/res.ini");

		BusinessEntity business = new BusinessEntity();
		business.getName().add(name("samplecorp"));
		BusinessEntityHome.getOnly().saveBusinessEntity(Arrays.asList(business));

		BusinessService service = new BusinessService();
		service.getName().add(name("JDBCPetstoreA"));
		// The business key is read only after saveBusinessEntity has run on the same object, so
		// these steps must keep their order.
		service.setBusinessKey(business.getBusinessKey());
		service.setCategoryBag(new CategoryBag());
		service.getCategoryBag().getContent().add(new ObjectFactory().createKeyedReference(
				ResTypeHelper.getResKeyedReference(ResUDDIConstant.RES_PROVIDER, "resType")));

		ResTModel order = new ResTModel();
		order.setName(name("PetOrder"));
		order.setReqURI("petstore/order");
		order.setRespURI("petstore/order/reply");
		order.setBrokerType("JDBC");
		order.setBrokerClass("petstore.OrderBroker");
		order.setMappingFile("petstore-order.xml");
		order.setReqClassname("petstore.OrderRequest");
		order.setRespClassname("petstore.OrderReply");
		// Request and reply use separate ports, 9100 and 9101, each passed as text.
		order.setReqSoaMessage(socket("9100"));
		order.setRespSoaMessage(socket("9101"));
		List<TModel> tModels = new ArrayList<TModel>();
		tModels.add(order);
		RCConfigurationHome.getOnly().saveConfigTModel(tModels, service);
		System.out.println("Registered samplecorp/JDBCPetstoreA");
	}

	private static Name name(String value) {
		Name name = new Name();
		name.setValue(value);
		name.setLang("en");
		return name;
	}

	private static ResTmodelSoaMessage socket(String port) {
		ResTmodelSoaMessage message = new ResTmodelSoaMessage();
		message.setDefaultLanguage("en");
		message.setTransportInUse("SOCKET");
		message.setSocketIp("127.0.0.1");
		message.setSocketPort(port);
		return message;
	}
}
