/*
 * Creates Java objects and XML element wrappers for the urn:uddi-org:api_v3 namespace under JAXB.
 * The no-argument methods return fresh, empty instances of bound classes from this package. The
 * one-argument overloads wrap a given value in a JAXBElement named by the matching static QName.
 * JAXB reads the registry annotation and ties each annotated wrapper to the global element it
 * declares, so marshalling and unmarshalling of those names pass through here. The only shared
 * state is the immutable QName constants, so calls need no particular order and one factory can
 * serve many callers.
 */
package com.zalroren.uddi.datatype;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

  private static final QName _DiscoveryURL_QNAME =
    new QName("urn:uddi-org:api_v3", "discoveryURL");
  /**
   * tModelInfos and tModelInfo differ only by a trailing s, as do businessInfos, serviceInfos,
   * contacts, discoveryURLs, bindingTemplates and others. Each form has its own constant and
   * wrapper. Handing the singular constant to a plural wrapper would compile and run while
   * labelling the value with the other element's name.
   */
  private static final QName _TModelInfos_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelInfos");
  /**
   * Being static and final, these constants are created once when the class is initialized and are
   * shared by every ObjectFactory instance. QName is immutable, so sharing them across threads
   * needs no locking.
   */
  private static final QName _AssertionStatusItem_QNAME =
    new QName("urn:uddi-org:api_v3", "assertionStatusItem");
  /**
   * actualCount is one of three names here, with includeCount and listHead, whose wrapper holds an
   * Integer rather than a class from this package. An Integer has no element name of its own, so
   * the QName given to JAXBElement is the only thing that names the number in the XML.
   */
  private static final QName _ActualCount_QNAME =
    new QName("urn:uddi-org:api_v3", "actualCount");
  /**
   * Message names keep their underscore, as in save_business, get_serviceDetail or delete_tModel,
   * while the Java identifiers built from them drop it. Only the string in the QName and the
   * annotation reaches the XML. Renaming the Java side is therefore harmless, but changing the
   * underscore here changes the element.
   */
  private static final QName _SaveBusiness_QNAME =
    new QName("urn:uddi-org:api_v3", "save_business");
  private static final QName _TModel_QNAME =
    new QName("urn:uddi-org:api_v3", "tModel");
  /**
   * tModelKey is one of the plain String elements, along with toKey, fromKey, bindingKey,
   * businessKey, serviceKey, authInfo, authorizedName, instanceParms, nodeID and findQualifier.
   * They all share String.class as declared type, so after unmarshalling only the element name on
   * the returned JAXBElement tells which of them a string came from.
   */
  private static final QName _TModelKey_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelKey");
  /**
   * toKey and fromKey are separate names over the same String type. Swapping their constants in
   * the two wrappers would still compile and run, yet every key would be written under the
   * opposite element, with nothing in the type system to catch it.
   */
  private static final QName _ToKey_QNAME =
    new QName("urn:uddi-org:api_v3", "toKey");
  private static final QName _ServiceList_QNAME =
    new QName("urn:uddi-org:api_v3", "serviceList");
  private static final QName _PublisherAssertion_QNAME =
    new QName("urn:uddi-org:api_v3", "publisherAssertion");
  private static final QName _AuthorizedName_QNAME =
    new QName("urn:uddi-org:api_v3", "authorizedName");
  private static final QName _InfoSelection_QNAME =
    new QName("urn:uddi-org:api_v3", "infoSelection");
  private static final QName _TModelList_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelList");
  private static final QName _ErrInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "errInfo");
  private static final QName _CategoryBag_QNAME =
    new QName("urn:uddi-org:api_v3", "categoryBag");
  private static final QName _GetAssertionStatusReport_QNAME =
    new QName("urn:uddi-org:api_v3", "get_assertionStatusReport");
  private static final QName _GetServiceDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "get_serviceDetail");
  private static final QName _GetBindingDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "get_bindingDetail");
  private static final QName _InstanceParms_QNAME =
    new QName("urn:uddi-org:api_v3", "instanceParms");
  private static final QName _KeyedReferenceGroup_QNAME =
    new QName("urn:uddi-org:api_v3", "keyedReferenceGroup");
  private static final QName _DeletePublisherAssertions_QNAME =
    new QName("urn:uddi-org:api_v3", "delete_publisherAssertions");
  /**
   * relatedBusinessesList and relatedBusinessInfos both start with relatedBusiness but are
   * distinct elements, backed by the classes RelatedBusinessesList and RelatedBusinessInfos. The
   * extra es in the first local name is part of its spelling and must be kept exactly.
   */
  private static final QName _RelatedBusinessesList_QNAME =
    new QName("urn:uddi-org:api_v3", "relatedBusinessesList");
  private static final QName _ServiceInfos_QNAME =
    new QName("urn:uddi-org:api_v3", "serviceInfos");
  private static final QName _BusinessEntity_QNAME =
    new QName("urn:uddi-org:api_v3", "businessEntity");
  private static final QName _PublisherAssertions_QNAME =
    new QName("urn:uddi-org:api_v3", "publisherAssertions");
  private static final QName _GetOperationalInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "get_operationalInfo");
  private static final QName _SaveService_QNAME =
    new QName("urn:uddi-org:api_v3", "save_service");
  private static final QName _TModelInstanceInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelInstanceInfo");
  private static final QName _SaveTModel_QNAME =
    new QName("urn:uddi-org:api_v3", "save_tModel");
  private static final QName _BusinessInfos_QNAME =
    new QName("urn:uddi-org:api_v3", "businessInfos");
  private static final QName _DiscoveryURLs_QNAME =
    new QName("urn:uddi-org:api_v3", "discoveryURLs");
  private static final QName _OperationalInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "operationalInfo");
  private static final QName _AuthInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "authInfo");
  private static final QName _TModelBag_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelBag");
  private static final QName _FindBusiness_QNAME =
    new QName("urn:uddi-org:api_v3", "find_business");
  private static final QName _BindingKey_QNAME =
    new QName("urn:uddi-org:api_v3", "bindingKey");
  private static final QName _Contact_QNAME =
    new QName("urn:uddi-org:api_v3", "contact");
  private static final QName _SaveBinding_QNAME =
    new QName("urn:uddi-org:api_v3", "save_binding");
  private static final QName _GetPublisherAssertions_QNAME =
    new QName("urn:uddi-org:api_v3", "get_publisherAssertions");
  private static final QName _TModelDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelDetail");
  private static final QName _BusinessService_QNAME =
    new QName("urn:uddi-org:api_v3", "businessService");
  private static final QName _AddressLine_QNAME =
    new QName("urn:uddi-org:api_v3", "addressLine");
  private static final QName _RelatedBusinessInfos_QNAME =
    new QName("urn:uddi-org:api_v3", "relatedBusinessInfos");
  private static final QName _BusinessServices_QNAME =
    new QName("urn:uddi-org:api_v3", "businessServices");
  private static final QName _TModelInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelInfo");
  private static final QName _BusinessList_QNAME =
    new QName("urn:uddi-org:api_v3", "businessList");
  private static final QName _DeleteBinding_QNAME =
    new QName("urn:uddi-org:api_v3", "delete_binding");
  private static final QName _FindService_QNAME =
    new QName("urn:uddi-org:api_v3", "find_service");
  private static final QName _GetTModelDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "get_tModelDetail");
  private static final QName _BusinessDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "businessDetail");
  private static final QName _Email_QNAME =
    new QName("urn:uddi-org:api_v3", "email");
  private static final QName _GetBusinessDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "get_businessDetail");
  private static final QName _InstanceDetails_QNAME =
    new QName("urn:uddi-org:api_v3", "instanceDetails");
  private static final QName _RegisteredInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "registeredInfo");
  /**
   * XML names are case-sensitive, so nodeID with its capital ID would not match an element spelled
   * nodeId. The same exact spelling has to appear in the annotation on the nodeID wrapper and in
   * any XML that is expected to map to it.
   */
  private static final QName _NodeID_QNAME =
    new QName("urn:uddi-org:api_v3", "nodeID");
  private static final QName _CompletionStatus_QNAME =
    new QName("urn:uddi-org:api_v3", "completionStatus");
  private static final QName _SharedRelationships_QNAME =
    new QName("urn:uddi-org:api_v3", "sharedRelationships");
  private static final QName _OperationalInfos_QNAME =
    new QName("urn:uddi-org:api_v3", "operationalInfos");
  private static final QName _FindTModel_QNAME =
    new QName("urn:uddi-org:api_v3", "find_tModel");
  private static final QName _BusinessKey_QNAME =
    new QName("urn:uddi-org:api_v3", "businessKey");
  private static final QName _Phone_QNAME =
    new QName("urn:uddi-org:api_v3", "phone");
  private static final QName _PersonName_QNAME =
    new QName("urn:uddi-org:api_v3", "personName");
  private static final QName _SetPublisherAssertions_QNAME =
    new QName("urn:uddi-org:api_v3", "set_publisherAssertions");
  private static final QName _Contacts_QNAME =
    new QName("urn:uddi-org:api_v3", "contacts");
  private static final QName _BindingTemplate_QNAME =
    new QName("urn:uddi-org:api_v3", "bindingTemplate");
  /**
   * discard_authToken, get_authToken and authToken all end in authToken. The first two name
   * request messages with their own classes, DiscardAuthToken and GetAuthToken, while authToken
   * wraps the AuthToken class itself, so each needs its own constant.
   */
  private static final QName _DiscardAuthToken_QNAME =
    new QName("urn:uddi-org:api_v3", "discard_authToken");
  private static final QName _DispositionReport_QNAME =
    new QName("urn:uddi-org:api_v3", "dispositionReport");
  private static final QName _OverviewDoc_QNAME =
    new QName("urn:uddi-org:api_v3", "overviewDoc");
  private static final QName _Description_QNAME =
    new QName("urn:uddi-org:api_v3", "description");
  private static final QName _KeysOwned_QNAME =
    new QName("urn:uddi-org:api_v3", "keysOwned");
  private static final QName _KeyedReference_QNAME =
    new QName("urn:uddi-org:api_v3", "keyedReference");
  private static final QName _RelatedBusinessInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "relatedBusinessInfo");
  private static final QName _BindingDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "bindingDetail");
  private static final QName _DeleteBusiness_QNAME =
    new QName("urn:uddi-org:api_v3", "delete_business");
  private static final QName _IncludeCount_QNAME =
    new QName("urn:uddi-org:api_v3", "includeCount");
  private static final QName _AddPublisherAssertions_QNAME =
    new QName("urn:uddi-org:api_v3", "add_publisherAssertions");
  private static final QName _GetAuthToken_QNAME =
    new QName("urn:uddi-org:api_v3", "get_authToken");
  private static final QName _ServiceInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "serviceInfo");
  private static final QName _AuthToken_QNAME =
    new QName("urn:uddi-org:api_v3", "authToken");
  private static final QName _HostingRedirector_QNAME =
    new QName("urn:uddi-org:api_v3", "hostingRedirector");
  private static final QName _DeleteService_QNAME =
    new QName("urn:uddi-org:api_v3", "delete_service");
  private static final QName _Address_QNAME =
    new QName("urn:uddi-org:api_v3", "address");
  private static final QName _BindingTemplates_QNAME =
    new QName("urn:uddi-org:api_v3", "bindingTemplates");
  private static final QName _AssertionStatusReport_QNAME =
    new QName("urn:uddi-org:api_v3", "assertionStatusReport");
  /**
   * findQualifiers here and findQualifier below name different things: the plural wraps a
   * FindQualifiers object, while the singular wraps a single String. Using one constant in the
   * other's wrapper would mislabel the value under the other element's name.
   */
  private static final QName _FindQualifiers_QNAME =
    new QName("urn:uddi-org:api_v3", "findQualifiers");
  private static final QName _FindRelatedBusinesses_QNAME =
    new QName("urn:uddi-org:api_v3", "find_relatedBusinesses");
  private static final QName _FromKey_QNAME =
    new QName("urn:uddi-org:api_v3", "fromKey");
  private static final QName _OverviewURL_QNAME =
    new QName("urn:uddi-org:api_v3", "overviewURL");
  private static final QName _AccessPoint_QNAME =
    new QName("urn:uddi-org:api_v3", "accessPoint");
  private static final QName _ListHead_QNAME =
    new QName("urn:uddi-org:api_v3", "listHead");
  private static final QName _FindQualifier_QNAME =
    new QName("urn:uddi-org:api_v3", "findQualifier");
  private static final QName _BusinessInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "businessInfo");
  private static final QName _ServiceKey_QNAME =
    new QName("urn:uddi-org:api_v3", "serviceKey");
  private static final QName _Result_QNAME =
    new QName("urn:uddi-org:api_v3", "result");
  private static final QName _ServiceDetail_QNAME =
    new QName("urn:uddi-org:api_v3", "serviceDetail");
  private static final QName _DeleteTModel_QNAME =
    new QName("urn:uddi-org:api_v3", "delete_tModel");
  private static final QName _FindBinding_QNAME =
    new QName("urn:uddi-org:api_v3", "find_binding");
  private static final QName _IdentifierBag_QNAME =
    new QName("urn:uddi-org:api_v3", "identifierBag");
  /**
   * The local part name is short and common. What keeps this element apart from any other element
   * called name in the same JAXBContext is the namespace URI, so both halves of the QName matter
   * when matching.
   */
  private static final QName _Name_QNAME =
    new QName("urn:uddi-org:api_v3", "name");
  private static final QName _ListDescription_QNAME =
    new QName("urn:uddi-org:api_v3", "listDescription");
  private static final QName _GetRegisteredInfo_QNAME =
    new QName("urn:uddi-org:api_v3", "get_registeredInfo");
  /**
   * This is the last constant. A new element added to this factory needs its own constant like
   * these, with the same namespace URI, plus a wrapper annotated with the identical namespace and
   * local name.
   */
  private static final QName _TModelInstanceDetails_QNAME =
    new QName("urn:uddi-org:api_v3", "tModelInstanceDetails");

  /**
   * JAXB creates the registry class through a public no-argument constructor when it loads the
   * factory into a context. The body is empty because the class holds no instance fields and all
   * its constants are static.
   */
  public ObjectFactory() {

  }

  /**
   * Each call builds a new FindBinding with its no-argument constructor. Nothing is cached, so two
   * calls yield two independent objects, and changing one never affects the other. The result is
   * unpopulated, and the caller fills in its content.
   */
  public FindBinding createFindBinding() {
    return new FindBinding();
  }

  public GetServiceDetail createGetServiceDetail() {
    return new GetServiceDetail();
  }

  public SetPublisherAssertions createSetPublisherAssertions() {
    return new SetPublisherAssertions();
  }

  public DispositionReport createDispositionReport() {
    return new DispositionReport();
  }

  public BindingTemplate createBindingTemplate() {
    return new BindingTemplate();
  }

  public TModelDetail createTModelDetail() {
    return new TModelDetail();
  }

  /**
   * Result has two factory methods with the same name: this one takes no argument and builds the
   * object, while the overload further down takes a Result and names it. Java picks by argument
   * count, so createResult() gives a Result and createResult(r) gives a JAXBElement<Result>.
   */
  public Result createResult() {
    return new Result();
  }

  public ServiceDetail createServiceDetail() {
    return new ServiceDetail();
  }

  public KeysOwned createKeysOwned() {
    return new KeysOwned();
  }

  public RegisteredInfo createRegisteredInfo() {
    return new RegisteredInfo();
  }

  public AddPublisherAssertions createAddPublisherAssertions() {
    return new AddPublisherAssertions();
  }

  public OverviewURL createOverviewURL() {
    return new OverviewURL();
  }

  public ServiceInfos createServiceInfos() {
    return new ServiceInfos();
  }

  public TModelInstanceInfo createTModelInstanceInfo() {
    return new TModelInstanceInfo();
  }

  public FindQualifiers createFindQualifiers() {
    return new FindQualifiers();
  }

  public ErrInfo createErrInfo() {
    return new ErrInfo();
  }

  public GetAuthToken createGetAuthToken() {
    return new GetAuthToken();
  }

  public TModelBag createTModelBag() {
    return new TModelBag();
  }

  public GetAssertionStatusReport createGetAssertionStatusReport() {
    return new GetAssertionStatusReport();
  }

  public HostingRedirector createHostingRedirector() {
    return new HostingRedirector();
  }

  public DeletePublisherAssertions createDeletePublisherAssertions() {
    return new DeletePublisherAssertions();
  }

  public KeyedReferenceGroup createKeyedReferenceGroup() {
    return new KeyedReferenceGroup();
  }

  public SaveBinding createSaveBinding() {
    return new SaveBinding();
  }

  public AddressLine createAddressLine() {
    return new AddressLine();
  }

  public GetBusinessDetail createGetBusinessDetail() {
    return new GetBusinessDetail();
  }

  public BusinessEntity createBusinessEntity() {
    return new BusinessEntity();
  }

  public AuthToken createAuthToken() {
    return new AuthToken();
  }

  public RelatedBusinessesList createRelatedBusinessesList() {
    return new RelatedBusinessesList();
  }

  public BusinessList createBusinessList() {
    return new BusinessList();
  }

  public SharedRelationships createSharedRelationships() {
    return new SharedRelationships();
  }

  public GetBindingDetail createGetBindingDetail() {
    return new GetBindingDetail();
  }

  public CategoryBag createCategoryBag() {
    return new CategoryBag();
  }

  /**
   * Every creator here calls the type's no-argument constructor, so each bound class in this
   * package must keep one accessible for these methods to compile.
   */
  public DiscardAuthToken createDiscardAuthToken() {
    return new DiscardAuthToken();
  }

  public TModelInfo createTModelInfo() {
    return new TModelInfo();
  }

  public BindingTemplates createBindingTemplates() {
    return new BindingTemplates();
  }

  public PersonName createPersonName() {
    return new PersonName();
  }

  public PublisherAssertion createPublisherAssertion() {
    return new PublisherAssertion();
  }

  /**
   * Building and naming chain together: createTModel(createTModel()) first yields an empty TModel
   * and then wraps it as a {urn:uddi-org:api_v3}tModel element. The two overloads differ only in
   * their parameter list.
   */
  public TModel createTModel() {
    return new TModel();
  }

  public BusinessServices createBusinessServices() {
    return new BusinessServices();
  }

  public GetPublisherAssertions createGetPublisherAssertions() {
    return new GetPublisherAssertions();
  }

  public KeyedReference createKeyedReference() {
    return new KeyedReference();
  }

  public TModelInfos createTModelInfos() {
    return new TModelInfos();
  }

  public OperationalInfo createOperationalInfo() {
    return new OperationalInfo();
  }

  public BusinessInfos createBusinessInfos() {
    return new BusinessInfos();
  }

  public TModelInstanceDetails createTModelInstanceDetails() {
    return new TModelInstanceDetails();
  }

  public AccessPoint createAccessPoint() {
    return new AccessPoint();
  }

  public SaveBusiness createSaveBusiness() {
    return new SaveBusiness();
  }

  public GetOperationalInfo createGetOperationalInfo() {
    return new GetOperationalInfo();
  }

  public BusinessService createBusinessService() {
    return new BusinessService();
  }

  public ListDescription createListDescription() {
    return new ListDescription();
  }

  public PublisherAssertions createPublisherAssertions() {
    return new PublisherAssertions();
  }

  public InstanceDetails createInstanceDetails() {
    return new InstanceDetails();
  }

  public FindBusiness createFindBusiness() {
    return new FindBusiness();
  }

  public FindRelatedBusinesses createFindRelatedBusinesses() {
    return new FindRelatedBusinesses();
  }

  public ServiceList createServiceList() {
    return new ServiceList();
  }

  /**
   * Name is not imported, so it is the Name class in this package. The imports bring in only
   * JAXBElement, the two annotations and QName, and every other unqualified type here except
   * String and Integer resolves to this package the same way.
   */
  public Name createName() {
    return new Name();
  }

  public Phone createPhone() {
    return new Phone();
  }

  public GetRegisteredInfo createGetRegisteredInfo() {
    return new GetRegisteredInfo();
  }

  public OverviewDoc createOverviewDoc() {
    return new OverviewDoc();
  }

  public FindTModel createFindTModel() {
    return new FindTModel();
  }

  public BindingDetail createBindingDetail() {
    return new BindingDetail();
  }

  public Address createAddress() {
    return new Address();
  }

  public FindService createFindService() {
    return new FindService();
  }

  public Description createDescription() {
    return new Description();
  }

  /**
   * The bare DiscoveryURL returned here carries no element name from this factory. To put it under
   * the discoveryURL name explicitly, pass it to the one-argument createDiscoveryURL below.
   */
  public DiscoveryURL createDiscoveryURL() {
    return new DiscoveryURL();
  }

  public GetTModelDetail createGetTModelDetail() {
    return new GetTModelDetail();
  }

  public SaveTModel createSaveTModel() {
    return new SaveTModel();
  }

  public Contacts createContacts() {
    return new Contacts();
  }

  public AssertionStatusItem createAssertionStatusItem() {
    return new AssertionStatusItem();
  }

  public DeleteBinding createDeleteBinding() {
    return new DeleteBinding();
  }

  public DeleteService createDeleteService() {
    return new DeleteService();
  }

  public AssertionStatusReport createAssertionStatusReport() {
    return new AssertionStatusReport();
  }

  public Contact createContact() {
    return new Contact();
  }

  public DeleteTModel createDeleteTModel() {
    return new DeleteTModel();
  }

  public TModelList createTModelList() {
    return new TModelList();
  }

  public RelatedBusinessInfos createRelatedBusinessInfos() {
    return new RelatedBusinessInfos();
  }

  public OperationalInfos createOperationalInfos() {
    return new OperationalInfos();
  }

  public RelatedBusinessInfo createRelatedBusinessInfo() {
    return new RelatedBusinessInfo();
  }

  public DeleteBusiness createDeleteBusiness() {
    return new DeleteBusiness();
  }

  public IdentifierBag createIdentifierBag() {
    return new IdentifierBag();
  }

  public BusinessInfo createBusinessInfo() {
    return new BusinessInfo();
  }

  public ServiceInfo createServiceInfo() {
    return new ServiceInfo();
  }

  public SaveService createSaveService() {
    return new SaveService();
  }

  public Email createEmail() {
    return new Email();
  }

  public BusinessDetail createBusinessDetail() {
    return new BusinessDetail();
  }

  /**
   * This is the last of the empty-object creators. Every method after it takes a value and returns
   * it wrapped, and none of them builds a new bound object.
   */
  public DiscoveryURLs createDiscoveryURLs() {
    return new DiscoveryURLs();
  }

  /**
   * The four constructor arguments are the element's QName, the declared Java type of its content,
   * a scope, and the value. The scope is null, which the JAXBElement constructor replaces with its
   * global scope to match a top-level element declaration. The value is held by reference, so
   * changes made to the DiscoveryURL after wrapping are still visible when the element is
   * marshalled.
   */
  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discoveryURL")
  public JAXBElement<DiscoveryURL> createDiscoveryURL(DiscoveryURL value) {
    // Worked case: with a DiscoveryURL d, createDiscoveryURL(d) returns an element whose getName()
    // is {urn:uddi-org:api_v3}discoveryURL, whose getDeclaredType() is DiscoveryURL.class and
    // whose getValue() is d itself. isGlobalScope() is true because the scope passed here is null.
    return new JAXBElement<DiscoveryURL>(_DiscoveryURL_QNAME, DiscoveryURL.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInfos")
  public JAXBElement<TModelInfos> createTModelInfos(TModelInfos value) {
    // The Class argument repeats the generic parameter because Java erases type parameters at
    // runtime. JAXB cannot see TModelInfos from the JAXBElement<TModelInfos> type, so it reads the
    // declared type from this argument. Meanwhile, the method's parameter type already keeps a
    // wrong value out at compile time.
    return new JAXBElement<TModelInfos>(_TModelInfos_QNAME, TModelInfos.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "assertionStatusItem")
  public JAXBElement<AssertionStatusItem> createAssertionStatusItem(AssertionStatusItem value) {
    return new JAXBElement<AssertionStatusItem>(_AssertionStatusItem_QNAME, AssertionStatusItem.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "actualCount")
  public JAXBElement<Integer> createActualCount(Integer value) {
    // Integer rather than int lets a caller wrap null, and JAXBElement.isNil() then returns true
    // for this element. An int argument still works through autoboxing: createActualCount(3) boxes
    // 3 into an Integer and yields an actualCount element whose value is 3.
    return new JAXBElement<Integer>(_ActualCount_QNAME, Integer.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_business")
  public JAXBElement<SaveBusiness> createSaveBusiness(SaveBusiness value) {
    return new JAXBElement<SaveBusiness>(_SaveBusiness_QNAME, SaveBusiness.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModel")
  public JAXBElement<TModel> createTModel(TModel value) {
    return new JAXBElement<TModel>(_TModel_QNAME, TModel.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelKey")
  public JAXBElement<String> createTModelKey(String value) {
    // Worked case: createTModelKey("uddi:example:key") gives a JAXBElement<String> named
    // {urn:uddi-org:api_v3}tModelKey whose value is that string. The key is therefore written as
    // the text content of a tModelKey element in the UDDI namespace.
    return new JAXBElement<String>(_TModelKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "toKey")
  public JAXBElement<String> createToKey(String value) {
    // On unmarshalling, an element named toKey comes back as a JAXBElement<String> through this
    // declaration. Reading getName() on it is how code tells a toKey from a fromKey or any other
    // key, since getValue() alone is just a String.
    return new JAXBElement<String>(_ToKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceList")
  public JAXBElement<ServiceList> createServiceList(ServiceList value) {
    return new JAXBElement<ServiceList>(_ServiceList_QNAME, ServiceList.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "publisherAssertion")
  public JAXBElement<PublisherAssertion> createPublisherAssertion(PublisherAssertion value) {
    // publisherAssertion wraps a single PublisherAssertion, while publisherAssertions wraps a
    // PublisherAssertions object. The add_, delete_, get_ and set_publisherAssertions messages use
    // yet other constants, so six names in this factory share that stem and must not be confused.
    return new JAXBElement<PublisherAssertion>(_PublisherAssertion_QNAME, PublisherAssertion.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authorizedName")
  public JAXBElement<String> createAuthorizedName(String value) {
    // authorizedName, like authInfo, holds free text as a String. The wrapper keeps the string
    // exactly as passed, so any trimming or normalizing must happen before this call.
    return new JAXBElement<String>(_AuthorizedName_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "infoSelection")
  public JAXBElement<InfoSelection> createInfoSelection(InfoSelection value) {
    // InfoSelection.class is passed as the declared type, so JAXB writes the value according to
    // the mapping of that class. The wrapper does not examine or change the value it receives.
    return new JAXBElement<InfoSelection>(_InfoSelection_QNAME, InfoSelection.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelList")
  public JAXBElement<TModelList> createTModelList(TModelList value) {
    return new JAXBElement<TModelList>(_TModelList_QNAME, TModelList.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "errInfo")
  public JAXBElement<ErrInfo> createErrInfo(ErrInfo value) {
    return new JAXBElement<ErrInfo>(_ErrInfo_QNAME, ErrInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "categoryBag")
  public JAXBElement<CategoryBag> createCategoryBag(CategoryBag value) {
    return new JAXBElement<CategoryBag>(_CategoryBag_QNAME, CategoryBag.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_assertionStatusReport")
  public JAXBElement<GetAssertionStatusReport> createGetAssertionStatusReport(GetAssertionStatusReport value) {
    // Request messages such as get_assertionStatusReport are wrapped the same way as data
    // elements, and nothing in the factory treats a request differently. The underscore lives in
    // the QName constant and the annotation, not in any Java identifier.
    return new JAXBElement<GetAssertionStatusReport>(_GetAssertionStatusReport_QNAME, GetAssertionStatusReport.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_serviceDetail")
  public JAXBElement<GetServiceDetail> createGetServiceDetail(GetServiceDetail value) {
    return new JAXBElement<GetServiceDetail>(_GetServiceDetail_QNAME, GetServiceDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_bindingDetail")
  public JAXBElement<GetBindingDetail> createGetBindingDetail(GetBindingDetail value) {
    return new JAXBElement<GetBindingDetail>(_GetBindingDetail_QNAME, GetBindingDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "instanceParms")
  public JAXBElement<String> createInstanceParms(String value) {
    // instanceParms wraps a String like the key elements, though its name does not end in Key. Any
    // String passes, since the wrapper performs no format checks on the text it receives.
    return new JAXBElement<String>(_InstanceParms_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keyedReferenceGroup")
  public JAXBElement<KeyedReferenceGroup> createKeyedReferenceGroup(KeyedReferenceGroup value) {
    return new JAXBElement<KeyedReferenceGroup>(_KeyedReferenceGroup_QNAME, KeyedReferenceGroup.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_publisherAssertions")
  public JAXBElement<DeletePublisherAssertions> createDeletePublisherAssertions(DeletePublisherAssertions value) {
    return new JAXBElement<DeletePublisherAssertions>(_DeletePublisherAssertions_QNAME, DeletePublisherAssertions.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessesList")
  public JAXBElement<RelatedBusinessesList> createRelatedBusinessesList(RelatedBusinessesList value) {
    return new JAXBElement<RelatedBusinessesList>(_RelatedBusinessesList_QNAME, RelatedBusinessesList.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceInfos")
  public JAXBElement<ServiceInfos> createServiceInfos(ServiceInfos value) {
    return new JAXBElement<ServiceInfos>(_ServiceInfos_QNAME, ServiceInfos.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessEntity")
  public JAXBElement<BusinessEntity> createBusinessEntity(BusinessEntity value) {
    return new JAXBElement<BusinessEntity>(_BusinessEntity_QNAME, BusinessEntity.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "publisherAssertions")
  public JAXBElement<PublisherAssertions> createPublisherAssertions(PublisherAssertions value) {
    return new JAXBElement<PublisherAssertions>(_PublisherAssertions_QNAME, PublisherAssertions.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_operationalInfo")
  public JAXBElement<GetOperationalInfo> createGetOperationalInfo(GetOperationalInfo value) {
    return new JAXBElement<GetOperationalInfo>(_GetOperationalInfo_QNAME, GetOperationalInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_service")
  public JAXBElement<SaveService> createSaveService(SaveService value) {
    return new JAXBElement<SaveService>(_SaveService_QNAME, SaveService.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInstanceInfo")
  public JAXBElement<TModelInstanceInfo> createTModelInstanceInfo(TModelInstanceInfo value) {
    return new JAXBElement<TModelInstanceInfo>(_TModelInstanceInfo_QNAME, TModelInstanceInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_tModel")
  public JAXBElement<SaveTModel> createSaveTModel(SaveTModel value) {
    return new JAXBElement<SaveTModel>(_SaveTModel_QNAME, SaveTModel.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessInfos")
  public JAXBElement<BusinessInfos> createBusinessInfos(BusinessInfos value) {
    return new JAXBElement<BusinessInfos>(_BusinessInfos_QNAME, BusinessInfos.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discoveryURLs")
  public JAXBElement<DiscoveryURLs> createDiscoveryURLs(DiscoveryURLs value) {
    return new JAXBElement<DiscoveryURLs>(_DiscoveryURLs_QNAME, DiscoveryURLs.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "operationalInfo")
  public JAXBElement<OperationalInfo> createOperationalInfo(OperationalInfo value) {
    return new JAXBElement<OperationalInfo>(_OperationalInfo_QNAME, OperationalInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authInfo")
  public JAXBElement<String> createAuthInfo(String value) {
    // authInfo holds a String rather than an AuthToken object; the authToken element further down
    // wraps the AuthToken class instead. A token kept as a string therefore goes through this
    // wrapper, and a token object goes through createAuthToken(AuthToken).
    return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelBag")
  public JAXBElement<TModelBag> createTModelBag(TModelBag value) {
    return new JAXBElement<TModelBag>(_TModelBag_QNAME, TModelBag.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_business")
  public JAXBElement<FindBusiness> createFindBusiness(FindBusiness value) {
    return new JAXBElement<FindBusiness>(_FindBusiness_QNAME, FindBusiness.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingKey")
  public JAXBElement<String> createBindingKey(String value) {
    return new JAXBElement<String>(_BindingKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "contact")
  public JAXBElement<Contact> createContact(Contact value) {
    // contact and contacts are wrapped by separate methods with different declared types,
    // Contact.class and Contacts.class. Passing a Contacts object here does not compile, which is
    // the protection the typed parameter gives each wrapper.
    return new JAXBElement<Contact>(_Contact_QNAME, Contact.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_binding")
  public JAXBElement<SaveBinding> createSaveBinding(SaveBinding value) {
    return new JAXBElement<SaveBinding>(_SaveBinding_QNAME, SaveBinding.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_publisherAssertions")
  public JAXBElement<GetPublisherAssertions> createGetPublisherAssertions(GetPublisherAssertions value) {
    return new JAXBElement<GetPublisherAssertions>(_GetPublisherAssertions_QNAME, GetPublisherAssertions.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelDetail")
  public JAXBElement<TModelDetail> createTModelDetail(TModelDetail value) {
    return new JAXBElement<TModelDetail>(_TModelDetail_QNAME, TModelDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessService")
  public JAXBElement<BusinessService> createBusinessService(BusinessService value) {
    return new JAXBElement<BusinessService>(_BusinessService_QNAME, BusinessService.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "addressLine")
  public JAXBElement<AddressLine> createAddressLine(AddressLine value) {
    return new JAXBElement<AddressLine>(_AddressLine_QNAME, AddressLine.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessInfos")
  public JAXBElement<RelatedBusinessInfos> createRelatedBusinessInfos(RelatedBusinessInfos value) {
    return new JAXBElement<RelatedBusinessInfos>(_RelatedBusinessInfos_QNAME, RelatedBusinessInfos.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessServices")
  public JAXBElement<BusinessServices> createBusinessServices(BusinessServices value) {
    return new JAXBElement<BusinessServices>(_BusinessServices_QNAME, BusinessServices.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInfo")
  public JAXBElement<TModelInfo> createTModelInfo(TModelInfo value) {
    return new JAXBElement<TModelInfo>(_TModelInfo_QNAME, TModelInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessList")
  public JAXBElement<BusinessList> createBusinessList(BusinessList value) {
    return new JAXBElement<BusinessList>(_BusinessList_QNAME, BusinessList.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_binding")
  public JAXBElement<DeleteBinding> createDeleteBinding(DeleteBinding value) {
    return new JAXBElement<DeleteBinding>(_DeleteBinding_QNAME, DeleteBinding.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_service")
  public JAXBElement<FindService> createFindService(FindService value) {
    return new JAXBElement<FindService>(_FindService_QNAME, FindService.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_tModelDetail")
  public JAXBElement<GetTModelDetail> createGetTModelDetail(GetTModelDetail value) {
    return new JAXBElement<GetTModelDetail>(_GetTModelDetail_QNAME, GetTModelDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessDetail")
  public JAXBElement<BusinessDetail> createBusinessDetail(BusinessDetail value) {
    return new JAXBElement<BusinessDetail>(_BusinessDetail_QNAME, BusinessDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "email")
  public JAXBElement<Email> createEmail(Email value) {
    return new JAXBElement<Email>(_Email_QNAME, Email.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_businessDetail")
  public JAXBElement<GetBusinessDetail> createGetBusinessDetail(GetBusinessDetail value) {
    return new JAXBElement<GetBusinessDetail>(_GetBusinessDetail_QNAME, GetBusinessDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "instanceDetails")
  public JAXBElement<InstanceDetails> createInstanceDetails(InstanceDetails value) {
    return new JAXBElement<InstanceDetails>(_InstanceDetails_QNAME, InstanceDetails.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "registeredInfo")
  public JAXBElement<RegisteredInfo> createRegisteredInfo(RegisteredInfo value) {
    return new JAXBElement<RegisteredInfo>(_RegisteredInfo_QNAME, RegisteredInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "nodeID")
  public JAXBElement<String> createNodeID(String value) {
    return new JAXBElement<String>(_NodeID_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "completionStatus")
  public JAXBElement<CompletionStatus> createCompletionStatus(CompletionStatus value) {
    // CompletionStatus is named only through this wrapper, and its class, passed as declared type,
    // decides how the value is written. A null value yields an element for which isNil() is true.
    return new JAXBElement<CompletionStatus>(_CompletionStatus_QNAME, CompletionStatus.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "sharedRelationships")
  public JAXBElement<SharedRelationships> createSharedRelationships(SharedRelationships value) {
    return new JAXBElement<SharedRelationships>(_SharedRelationships_QNAME, SharedRelationships.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "operationalInfos")
  public JAXBElement<OperationalInfos> createOperationalInfos(OperationalInfos value) {
    return new JAXBElement<OperationalInfos>(_OperationalInfos_QNAME, OperationalInfos.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_tModel")
  public JAXBElement<FindTModel> createFindTModel(FindTModel value) {
    return new JAXBElement<FindTModel>(_FindTModel_QNAME, FindTModel.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessKey")
  public JAXBElement<String> createBusinessKey(String value) {
    // When JAXB reads a businessKey element, it uses this declaration to return a
    // JAXBElement<String>. Code that expects a bare String from the unmarshaller must call
    // getValue() on the wrapper.
    return new JAXBElement<String>(_BusinessKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "phone")
  public JAXBElement<Phone> createPhone(Phone value) {
    return new JAXBElement<Phone>(_Phone_QNAME, Phone.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "personName")
  public JAXBElement<PersonName> createPersonName(PersonName value) {
    return new JAXBElement<PersonName>(_PersonName_QNAME, PersonName.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "set_publisherAssertions")
  public JAXBElement<SetPublisherAssertions> createSetPublisherAssertions(SetPublisherAssertions value) {
    return new JAXBElement<SetPublisherAssertions>(_SetPublisherAssertions_QNAME, SetPublisherAssertions.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "contacts")
  public JAXBElement<Contacts> createContacts(Contacts value) {
    return new JAXBElement<Contacts>(_Contacts_QNAME, Contacts.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingTemplate")
  public JAXBElement<BindingTemplate> createBindingTemplate(BindingTemplate value) {
    return new JAXBElement<BindingTemplate>(_BindingTemplate_QNAME, BindingTemplate.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discard_authToken")
  public JAXBElement<DiscardAuthToken> createDiscardAuthToken(DiscardAuthToken value) {
    return new JAXBElement<DiscardAuthToken>(_DiscardAuthToken_QNAME, DiscardAuthToken.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "dispositionReport")
  public JAXBElement<DispositionReport> createDispositionReport(DispositionReport value) {
    return new JAXBElement<DispositionReport>(_DispositionReport_QNAME, DispositionReport.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "overviewDoc")
  public JAXBElement<OverviewDoc> createOverviewDoc(OverviewDoc value) {
    return new JAXBElement<OverviewDoc>(_OverviewDoc_QNAME, OverviewDoc.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "description")
  public JAXBElement<Description> createDescription(Description value) {
    return new JAXBElement<Description>(_Description_QNAME, Description.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keysOwned")
  public JAXBElement<KeysOwned> createKeysOwned(KeysOwned value) {
    return new JAXBElement<KeysOwned>(_KeysOwned_QNAME, KeysOwned.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keyedReference")
  public JAXBElement<KeyedReference> createKeyedReference(KeyedReference value) {
    return new JAXBElement<KeyedReference>(_KeyedReference_QNAME, KeyedReference.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessInfo")
  public JAXBElement<RelatedBusinessInfo> createRelatedBusinessInfo(RelatedBusinessInfo value) {
    return new JAXBElement<RelatedBusinessInfo>(_RelatedBusinessInfo_QNAME, RelatedBusinessInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingDetail")
  public JAXBElement<BindingDetail> createBindingDetail(BindingDetail value) {
    return new JAXBElement<BindingDetail>(_BindingDetail_QNAME, BindingDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_business")
  public JAXBElement<DeleteBusiness> createDeleteBusiness(DeleteBusiness value) {
    return new JAXBElement<DeleteBusiness>(_DeleteBusiness_QNAME, DeleteBusiness.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "includeCount")
  public JAXBElement<Integer> createIncludeCount(Integer value) {
    // includeCount wraps an Integer just as actualCount and listHead do. The three differ only in
    // the QName, so picking the wrong method gives the right number under the wrong element name.
    return new JAXBElement<Integer>(_IncludeCount_QNAME, Integer.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "add_publisherAssertions")
  public JAXBElement<AddPublisherAssertions> createAddPublisherAssertions(AddPublisherAssertions value) {
    return new JAXBElement<AddPublisherAssertions>(_AddPublisherAssertions_QNAME, AddPublisherAssertions.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_authToken")
  public JAXBElement<GetAuthToken> createGetAuthToken(GetAuthToken value) {
    return new JAXBElement<GetAuthToken>(_GetAuthToken_QNAME, GetAuthToken.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceInfo")
  public JAXBElement<ServiceInfo> createServiceInfo(ServiceInfo value) {
    return new JAXBElement<ServiceInfo>(_ServiceInfo_QNAME, ServiceInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authToken")
  public JAXBElement<AuthToken> createAuthToken(AuthToken value) {
    return new JAXBElement<AuthToken>(_AuthToken_QNAME, AuthToken.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "hostingRedirector")
  public JAXBElement<HostingRedirector> createHostingRedirector(HostingRedirector value) {
    return new JAXBElement<HostingRedirector>(_HostingRedirector_QNAME, HostingRedirector.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_service")
  public JAXBElement<DeleteService> createDeleteService(DeleteService value) {
    return new JAXBElement<DeleteService>(_DeleteService_QNAME, DeleteService.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "address")
  public JAXBElement<Address> createAddress(Address value) {
    return new JAXBElement<Address>(_Address_QNAME, Address.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingTemplates")
  public JAXBElement<BindingTemplates> createBindingTemplates(BindingTemplates value) {
    return new JAXBElement<BindingTemplates>(_BindingTemplates_QNAME, BindingTemplates.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "assertionStatusReport")
  public JAXBElement<AssertionStatusReport> createAssertionStatusReport(AssertionStatusReport value) {
    return new JAXBElement<AssertionStatusReport>(_AssertionStatusReport_QNAME, AssertionStatusReport.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "findQualifiers")
  public JAXBElement<FindQualifiers> createFindQualifiers(FindQualifiers value) {
    // This method wraps a whole FindQualifiers object. A single qualifier string goes through
    // createFindQualifier(String) instead, whose element name lacks the trailing s.
    return new JAXBElement<FindQualifiers>(_FindQualifiers_QNAME, FindQualifiers.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_relatedBusinesses")
  public JAXBElement<FindRelatedBusinesses> createFindRelatedBusinesses(FindRelatedBusinesses value) {
    return new JAXBElement<FindRelatedBusinesses>(_FindRelatedBusinesses_QNAME, FindRelatedBusinesses.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "fromKey")
  public JAXBElement<String> createFromKey(String value) {
    return new JAXBElement<String>(_FromKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "overviewURL")
  public JAXBElement<OverviewURL> createOverviewURL(OverviewURL value) {
    return new JAXBElement<OverviewURL>(_OverviewURL_QNAME, OverviewURL.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "accessPoint")
  public JAXBElement<AccessPoint> createAccessPoint(AccessPoint value) {
    return new JAXBElement<AccessPoint>(_AccessPoint_QNAME, AccessPoint.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "listHead")
  public JAXBElement<Integer> createListHead(Integer value) {
    // Worked case: createListHead(1) autoboxes 1 and returns a JAXBElement<Integer> named listHead
    // with value 1. createListHead(null) is allowed by the parameter type and yields an element
    // whose isNil() is true.
    return new JAXBElement<Integer>(_ListHead_QNAME, Integer.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "findQualifier")
  public JAXBElement<String> createFindQualifier(String value) {
    // The declared type here is String.class, unlike the plural findQualifiers, whose declared
    // type is FindQualifiers.class. The two QName constants differ only by the final s.
    return new JAXBElement<String>(_FindQualifier_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessInfo")
  public JAXBElement<BusinessInfo> createBusinessInfo(BusinessInfo value) {
    return new JAXBElement<BusinessInfo>(_BusinessInfo_QNAME, BusinessInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceKey")
  public JAXBElement<String> createServiceKey(String value) {
    return new JAXBElement<String>(_ServiceKey_QNAME, String.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "result")
  public JAXBElement<Result> createResult(Result value) {
    // The value passed in may come from createResult() or elsewhere. This overload returns a new
    // JAXBElement on each call, so wrapping the same Result twice yields two wrappers around one
    // shared object.
    return new JAXBElement<Result>(_Result_QNAME, Result.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceDetail")
  public JAXBElement<ServiceDetail> createServiceDetail(ServiceDetail value) {
    return new JAXBElement<ServiceDetail>(_ServiceDetail_QNAME, ServiceDetail.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_tModel")
  public JAXBElement<DeleteTModel> createDeleteTModel(DeleteTModel value) {
    return new JAXBElement<DeleteTModel>(_DeleteTModel_QNAME, DeleteTModel.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_binding")
  public JAXBElement<FindBinding> createFindBinding(FindBinding value) {
    // createFindBinding() near the top and this method form the pair for find_binding. The first
    // makes an empty FindBinding, and this one names a given FindBinding with the find_binding
    // element.
    return new JAXBElement<FindBinding>(_FindBinding_QNAME, FindBinding.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "identifierBag")
  public JAXBElement<IdentifierBag> createIdentifierBag(IdentifierBag value) {
    return new JAXBElement<IdentifierBag>(_IdentifierBag_QNAME, IdentifierBag.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "name")
  public JAXBElement<Name> createName(Name value) {
    // Like every wrapper, this method neither copies nor validates the Name it receives. A null
    // argument is accepted and produces a wrapper for which isNil() is true.
    return new JAXBElement<Name>(_Name_QNAME, Name.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "listDescription")
  public JAXBElement<ListDescription> createListDescription(ListDescription value) {
    return new JAXBElement<ListDescription>(_ListDescription_QNAME, ListDescription.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_registeredInfo")
  public JAXBElement<GetRegisteredInfo> createGetRegisteredInfo(GetRegisteredInfo value) {
    return new JAXBElement<GetRegisteredInfo>(_GetRegisteredInfo_QNAME, GetRegisteredInfo.class, null, value);
  }

  @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInstanceDetails")
  public JAXBElement<TModelInstanceDetails> createTModelInstanceDetails(TModelInstanceDetails value) {
    // The final wrapper follows the same pattern as the others. JAXB pairs each wrapper with its
    // element by the namespace and name in the annotation, not by where the method sits, so the
    // order of methods in this class carries no meaning.
    return new JAXBElement<TModelInstanceDetails>(_TModelInstanceDetails_QNAME, TModelInstanceDetails.class, null, value);
  }

}
